/*
 * Maps a query result straight onto public fields with no accessors, so any code can read or
 * replace them directly.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SquareTypeListBean {

    /**
     * resultcode : 001
     * resultdesc : 查询成功
     * result : {"tlist":[{"parentId":"0","name":"圈子类别ParentNam","id":"2234"},{"parentId":"2234","name":"圈子类别名字","id":"43344"}],"mlist":[{"parentId":"0","name":"市集类别ParentNam","id":"4444"},{"parentId":"4444","name":"市集类别名字","id":"5555"}],"count":5}
     */

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {
        /**
         * tlist : [{"parentId":"0","name":"圈子类别ParentNam","id":"2234"},{"parentId":"2234","name":"圈子类别名字","id":"43344"}]
         * mlist : [{"parentId":"0","name":"市集类别ParentNam","id":"4444"},{"parentId":"4444","name":"市集类别名字","id":"5555"}]
         * count : 5
         */

        public int count;
        /**
         * tlist and mlist share the LabelBean element type and stay null when not filled, while
         * count, an int, falls back to 0.
         */
        public List<LabelBean> tlist;
        public List<LabelBean> mlist;


    }
}
