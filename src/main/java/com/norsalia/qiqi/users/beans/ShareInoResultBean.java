/*
 * Extends the package-level ResultBean with a nested payload of eleven string fields: send and get
 * variants of coupon amount, coupon words and description, plus colour, banner, value, bValue and
 * ingId entries, each behind a plain getter and setter.
 */
package com.norsalia.qiqi.users.beans;

/**
 * 分享信息接口实体类
 */

public class ShareInoResultBean  extends com.norsalia.qiqi.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Independent of ShareBean.ResultBean despite the same simple name; the two are not
     * interchangeable.
     */
    public static class ResultBean {

        private String backColor;
        /**
         * Each Send field has a matching Get field; the pairs are set independently and nothing
         * keeps them consistent.
         */
        private String couponAmountSend;
        private String descGet;
        private String couponAmountGet;
        /**
         * Its accessors keep the lowercase b, as getbValue and setbValue.
         */
        private String bValue;
        private String couponWordsSend;
        private String banner;
        private String descSend;
        private String couponWordsGet;
        /**
         * value and bValue are separate fields with no link between them here.
         */
        private String value;
        private String ingId;

        /**
         * Accessors are listed in a different order from the fields, which has no effect on
         * behaviour.
         */
        public String getBackColor() {
            return backColor;
        }

        public void setBackColor(String backColor) {
            this.backColor = backColor;
        }

        public String getCouponWordsSend() {
            return couponWordsSend;
        }

        public void setCouponWordsSend(String couponWordsSend) {
            this.couponWordsSend = couponWordsSend;
        }

        public String getCouponAmountSend() {
            return couponAmountSend;
        }

        public void setCouponAmountSend(String couponAmountSend) {
            this.couponAmountSend = couponAmountSend;
        }

        public String getCouponWordsGet() {
            return couponWordsGet;
        }

        public void setCouponWordsGet(String couponWordsGet) {
            this.couponWordsGet = couponWordsGet;
        }

        public String getCouponAmountGet() {
            return couponAmountGet;
        }

        public void setCouponAmountGet(String couponAmountGet) {
            this.couponAmountGet = couponAmountGet;
        }

        public String getDescSend() {
            return descSend;
        }

        public void setDescSend(String descSend) {
            this.descSend = descSend;
        }

        public String getDescGet() {
            return descGet;
        }

        public void setDescGet(String descGet) {
            this.descGet = descGet;
        }
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getbValue() {
            return bValue;
        }

        public void setbValue(String bValue) {
            this.bValue = bValue;
        }

        public String getIngId() {
            return ingId;
        }

        public void setIngId(String ingId) {
            this.ingId = ingId;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
