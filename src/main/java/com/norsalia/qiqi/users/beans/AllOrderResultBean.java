/*
 * Wraps an order-list reply: a result object with four per-state counts and the list of orders.
 * Inside this file the simple name ResultBean means the nested class below. That is why the
 * superclass is written with its full package name.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class AllOrderResultBean extends com.norsalia.qiqi.users.beans.ResultBean {

    /**
     * Refers to the nested ResultBean, not to the superclass that shares its simple name.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean{

        /**
         * Counts are ints, so a reply without them reads 0. They are stored next to the list and
         * are not computed from it here.
         */
        private int waitPayCount;
        private int inProgressCount;
        private int waitCommentCount;
        private int refundingCount;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<AllOrderBean> list;

        public int getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(int waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public int getInProgressCount() {
            return inProgressCount;
        }

        public void setInProgressCount(int inProgressCount) {
            this.inProgressCount = inProgressCount;
        }

        public int getWaitCommentCount() {
            return waitCommentCount;
        }

        public void setWaitCommentCount(int waitCommentCount) {
            this.waitCommentCount = waitCommentCount;
        }

        public int getRefundingCount() {
            return refundingCount;
        }

        public void setRefundingCount(int refundingCount) {
            this.refundingCount = refundingCount;
        }

        public List<AllOrderBean> getList() {
            return list;
        }

        public void setList(List<AllOrderBean> list) {
            this.list = list;
        }

        
    }
}
