/*
 * Response bean for one refund's details: it inherits resultcode and resultdesc from ResultBean
 * and adds a single nested RefundDetailBean as result. Every detail field is a String, amounts and
 * times included, so any parsing into numbers or dates falls to the caller; the setters store
 * values unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class RefundDetailResult extends ResultBean {
    /**
     * Null until setResult is called, so getResult returns null for an unfilled response; check it
     * before reading any detail.
     */
    private RefundDetailBean result;

    public RefundDetailBean getResult() {
        return result;
    }

    public void setResult(RefundDetailBean result) {
        this.result = result;
    }

    public static class RefundDetailBean {
        /**
         * Amount kept as text; to compute with it, parse it first, e.g. new BigDecimal("12.50")
         * gives 12.50 exactly, while Double.parseDouble can pick up binary rounding.
         */
        private String refundAmount;
        private String refundCause;
        /**
         * refundTime, refundCmplTime and refuseTime are independent strings; nothing here orders
         * them or ties any of them to refundStatus.
         */
        private String refundCmplTime;
        private String refundDesc;
        private String refundStatus;
        private String refundTime;
        private String refuseReason;
        private String refuseTime;
        private String serviceTel;

        public String getRefundAmount() {
            return refundAmount;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public String getRefundCause() {
            return refundCause;
        }

        public void setRefundCause(String refundCause) {
            this.refundCause = refundCause;
        }

        public String getRefundCmplTime() {
            return refundCmplTime;
        }

        public void setRefundCmplTime(String refundCmplTime) {
            this.refundCmplTime = refundCmplTime;
        }

        public String getRefundDesc() {
            return refundDesc;
        }

        public void setRefundDesc(String refundDesc) {
            this.refundDesc = refundDesc;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getRefuseTime() {
            return refuseTime;
        }

        public void setRefuseTime(String refuseTime) {
            this.refuseTime = refuseTime;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

    }
}
