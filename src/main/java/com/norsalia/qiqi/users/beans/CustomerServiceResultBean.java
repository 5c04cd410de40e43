/*
 * Reply holder with a count and a list of entries, each holding ids, content, a custom reason and
 * selection markers; every field is public and set directly.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class CustomerServiceResultBean implements Serializable {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {

        public int count;
        public List<ResultList> list;

        public static class ResultList {

            public String id;
            public int state = 0;//默认是0 没有选中
            /**
             * state and isCheck are separate fields, and nothing here updates one when the other
             * changes.
             */
            public boolean isCheck;//判断是否选中
            public String content;
            public String contentId;
            public String reason;//自定义理由
            public String reasonId;

        }
    }
}
