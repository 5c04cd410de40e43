/*
 * Holder for a page of replies: result nests a count and a list of ReplyListBean, with no
 * resultcode or resultdesc because it extends nothing.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SayReplyListResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is set on its own and is not derived from list.size(), so the two can differ.
         */
        private int count;
        private List<ReplyListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ReplyListBean> getList() {
            return list;
        }

        public void setList(List<ReplyListBean> list) {
            this.list = list;
        }

    }
}
