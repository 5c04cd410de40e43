/*
 * Carries a set of signing values, all as text, nested under a result object. Callers read
 * getResult and then the field getters, and each value stays null until its setter runs.
 */
package com.norsalia.qiqi.users.beans;

/**
 * The parent named in the extends clause is the package's top-level ResultBean. Inside this body
 * the bare name ResultBean means the nested class below, so the result field and its accessors use
 * the nested type.
 */
public class SignResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String nonceStr;
        private String partnerId;
        private String payId;
        private String prepayId;
        /**
         * Kept as a plain string alongside the other values; this class neither computes nor
         * checks it.
         */
        private String sign;
        private String timeStamp;
        private String wxPackage;

        public String getNonceStr() {
            return nonceStr;
        }

        public void setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public void setPrepayId(String prepayId) {
            this.prepayId = prepayId;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public void setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
        }

        public String getWxPackage() {
            return wxPackage;
        }

        public void setWxPackage(String wxPackage) {
            this.wxPackage = wxPackage;
        }

    }
}
