/*
 * Wraps two identifiers, orderCode and orderId, nested under a result object; both are text and
 * stay null until set.
 */
package com.norsalia.qiqi.users.beans;

/**
 * In the extends clause ResultBean is the package's top-level type; in this body it names the
 * nested class below.
 */
public class TCommitResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String orderCode;
        private String orderId;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

    }
}
