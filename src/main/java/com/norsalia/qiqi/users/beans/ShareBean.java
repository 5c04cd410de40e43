/*
 * Extends the package-level ResultBean with a nested payload holding an invite code, an int fan
 * count, a fan-commission string, a colour string, a rules string and four reward groups: coupon,
 * integral, commission and income. Each group has a title, a picture and a description, and the
 * coupon and integral groups also have a value. Every field is private with a plain getter and
 * setter, and all are Strings except the fan count.
 */
package com.norsalia.qiqi.users.beans;

/**
 * The superclass is fully qualified because inside this class body the simple name ResultBean
 * means the nested class below, not the package-level one.
 */
public class ShareBean extends com.norsalia.qiqi.users.beans.ResultBean{


    /**
     * This field and its accessors use the nested ShareBean.ResultBean, which does not extend the
     * package-level ResultBean.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without a ShareBean instance.
     */
    public static class ResultBean {

        private String inviteCode;
        /**
         * Primitive int, so it reads 0 when never set, unlike the String fields, which stay null.
         */
        private int myFansCount;
        private String fansComm;
        /**
         * Kept as an unparsed string; any colour conversion happens in calling code.
         */
        private String sendColor;
        private String sendCouponTitle;
        private String sendCouponPic;
        /**
         * Coupon and integral values are strings too, so any numeric use needs parsing by the
         * caller.
         */
        private String sendCouponValue;
        private String sendCouponDesc;
        private String sendIntegralTitle;
        private String sendIntegralPic;
        private String sendIntegralValue;
        private String sendIntegralDesc;
        private String sendCommTitle;
        private String sendCommPic;
        private String sendCommDesc;
        /**
         * The income group has no value field, unlike the coupon and integral groups.
         */
        private String sendIncomeTitle;
        private String sendIncomePic;
        /**
         * Spelled with a capital C, unlike sendIncomeTitle and sendIncomePic, and its accessors
         * follow that spelling as getSendInComeDesc and setSendInComeDesc.
         */
        private String sendInComeDesc;
        /**
         * Held as one string; nothing here splits or formats it.
         */
        private String sendRule;

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * Returns 0 rather than null when the count was never assigned.
         */
        public int getMyFansCount() {
            return myFansCount;
        }

        public void setMyFansCount(int myFansCount) {
            this.myFansCount = myFansCount;
        }

        public String getFansComm() {
            return fansComm;
        }

        public void setFansComm(String fansComm) {
            this.fansComm = fansComm;
        }

        public String getSendColor() {
            return sendColor;
        }

        public void setSendColor(String sendColor) {
            this.sendColor = sendColor;
        }

        public String getSendCouponTitle() {
            return sendCouponTitle;
        }

        public void setSendCouponTitle(String sendCouponTitle) {
            this.sendCouponTitle = sendCouponTitle;
        }

        public String getSendCouponPic() {
            return sendCouponPic;
        }

        public void setSendCouponPic(String sendCouponPic) {
            this.sendCouponPic = sendCouponPic;
        }

        public String getSendCouponValue() {
            return sendCouponValue;
        }

        public void setSendCouponValue(String sendCouponValue) {
            this.sendCouponValue = sendCouponValue;
        }

        public String getSendCouponDesc() {
            return sendCouponDesc;
        }

        public void setSendCouponDesc(String sendCouponDesc) {
            this.sendCouponDesc = sendCouponDesc;
        }

        public String getSendIntegralTitle() {
            return sendIntegralTitle;
        }

        public void setSendIntegralTitle(String sendIntegralTitle) {
            this.sendIntegralTitle = sendIntegralTitle;
        }

        public String getSendIntegralPic() {
            return sendIntegralPic;
        }

        public void setSendIntegralPic(String sendIntegralPic) {
            this.sendIntegralPic = sendIntegralPic;
        }

        public String getSendIntegralValue() {
            return sendIntegralValue;
        }

        public void setSendIntegralValue(String sendIntegralValue) {
            this.sendIntegralValue = sendIntegralValue;
        }

        public String getSendIntegralDesc() {
            return sendIntegralDesc;
        }

        public void setSendIntegralDesc(String sendIntegralDesc) {
            this.sendIntegralDesc = sendIntegralDesc;
        }

        public String getSendCommTitle() {
            return sendCommTitle;
        }

        public void setSendCommTitle(String sendCommTitle) {
            this.sendCommTitle = sendCommTitle;
        }

        public String getSendCommPic() {
            return sendCommPic;
        }

        public void setSendCommPic(String sendCommPic) {
            this.sendCommPic = sendCommPic;
        }

        public String getSendCommDesc() {
            return sendCommDesc;
        }

        public void setSendCommDesc(String sendCommDesc) {
            this.sendCommDesc = sendCommDesc;
        }

        public String getSendIncomeTitle() {
            return sendIncomeTitle;
        }

        public void setSendIncomeTitle(String sendIncomeTitle) {
            this.sendIncomeTitle = sendIncomeTitle;
        }

        public String getSendIncomePic() {
            return sendIncomePic;
        }

        public void setSendIncomePic(String sendIncomePic) {
            this.sendIncomePic = sendIncomePic;
        }

        public String getSendInComeDesc() {
            return sendInComeDesc;
        }

        public void setSendInComeDesc(String sendInComeDesc) {
            this.sendInComeDesc = sendInComeDesc;
        }

        public String getSendRule() {
            return sendRule;
        }

        public void setSendRule(String sendRule) {
            this.sendRule = sendRule;
        }
    }
}
