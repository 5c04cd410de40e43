/*
 * Response holder for a list of helpers: a result code and description, then a total count and
 * each helper's id, name, amount and picture.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class UserBHelpListBean {
    public String resultcode;
    public String resultdesc;
    public Result result;

    public class Result {
        public int count;
        public List<ListInfo> list;

        public class ListInfo {
            public String helpUserId;
            public String helpUserName;
            public String amount;
            public String userPic;
        }
    }
}
