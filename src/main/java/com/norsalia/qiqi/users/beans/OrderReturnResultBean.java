/*
 * Carries an order-return result: whatever the package-level ResultBean holds, plus one nested
 * result with an amount, end time, name and threshold amount. Each value goes through its setter
 * and getter unchanged, and nothing here parses, checks or derives it.
 */
package com.norsalia.qiqi.users.beans;

public class OrderReturnResultBean extends com.norsalia.qiqi.users.beans.ResultBean {
    /**
     * Inside this class body the simple name ResultBean means the nested class below, not the
     * superclass, so this field and its accessors use the nested type.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The amounts are strings, so they must be parsed before any arithmetic, and no format is
         * checked when they are set.
         */
        private String amount;
        private String endTime;
        private String name;
        private String thresholdAmount;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThresholdAmount() {
            return thresholdAmount;
        }

        public void setThresholdAmount(String thresholdAmount) {
            this.thresholdAmount = thresholdAmount;
        }

    }
}
