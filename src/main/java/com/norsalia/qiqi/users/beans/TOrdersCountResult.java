/*
 * Adds to ResultBean a result holding four order counts, each kept as a String.
 */
package com.norsalia.qiqi.users.beans;

public class TOrdersCountResult extends ResultBean{


    private OrderCountBean result;

    public OrderCountBean getResult() {
        return result;
    }

    public void setResult(OrderCountBean result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing TOrdersCountResult (outer.new
     * OrderCountBean()), and each instance keeps a reference to that outer object.
     */
    public class OrderCountBean{

        /**
         * The counts are text; parse them before comparing or adding, since as strings "10" sorts
         * before "9", and null stands for a count not yet set.
         */
        private String waitPayCount;
        private String waitUseCount;
        private String refundingCount;
        private String waitEvaluateCount;

        public String getWaitPayCount() {
            return waitPayCount;
        }

        public void setWaitPayCount(String waitPayCount) {
            this.waitPayCount = waitPayCount;
        }

        public String getWaitUseCount() {
            return waitUseCount;
        }

        public void setWaitUseCount(String waitUseCount) {
            this.waitUseCount = waitUseCount;
        }

        public String getRefundingCount() {
            return refundingCount;
        }

        public void setRefundingCount(String refundingCount) {
            this.refundingCount = refundingCount;
        }

        public String getWaitEvaluateCount() {
            return waitEvaluateCount;
        }

        public void setWaitEvaluateCount(String waitEvaluateCount) {
            this.waitEvaluateCount = waitEvaluateCount;
        }
    }
}
