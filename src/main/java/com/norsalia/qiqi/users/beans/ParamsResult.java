/*
 * Holds parameter settings as a result payload. ParamsResult adds one ParamsBean to ResultBean,
 * and ParamsBean keeps flag-like switches and contact fields, all Strings. Every method only gets
 * or sets one field.
 */
package com.norsalia.qiqi.users.beans;

public class ParamsResult extends ResultBean{
    /**
     * Null until setResult is called, so check getResult before reading any parameter.
     */
    private ParamsBean result;

    public ParamsBean getResult() {
        return result;
    }

    public void setResult(ParamsBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built on its own without a ParamsResult instance.
     */
    public static class ParamsBean{
        /**
         * Every flag here is a String that stays null until set. Compare with the literal on the
         * left so an absent flag tests false instead of throwing NullPointerException.
         */
        private String isCustenter;
        private String isRiderenter;
        private  String isShareGroupK;
        private  String isShareGroupP;
        private String isShareRedpacket;
        private String isShopenter;
        private String isSquaresayAudit;
        private String isSearchTb;

        /**
         * Stored separately from the serviceTel fields in UserBean and PShopDetailBean; setting
         * one does not change the others.
         */
        private String serviceTel;
        private String wechatNo;
        private String wechatCode;


        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getWechatNo() {
            return wechatNo;
        }

        public void setWechatNo(String wechatNo) {
            this.wechatNo = wechatNo;
        }

        public String getWechatCode() {
            return wechatCode;
        }

        public void setWechatCode(String wechatCode) {
            this.wechatCode = wechatCode;
        }

        public String getIsCustenter() {
            return isCustenter;
        }

        public void setIsCustenter(String isCustenter) {
            this.isCustenter = isCustenter;
        }

        public String getIsRiderenter() {
            return isRiderenter;
        }

        public void setIsRiderenter(String isRiderenter) {
            this.isRiderenter = isRiderenter;
        }

        public String getIsShareGroupK() {
            return isShareGroupK;
        }

        public void setIsShareGroupK(String isShareGroupK) {
            this.isShareGroupK = isShareGroupK;
        }

        public String getIsShareGroupP() {
            return isShareGroupP;
        }

        public void setIsShareGroupP(String isShareGroupP) {
            this.isShareGroupP = isShareGroupP;
        }

        public String getIsShareRedpacket() {
            return isShareRedpacket;
        }

        public void setIsShareRedpacket(String isShareRedpacket) {
            this.isShareRedpacket = isShareRedpacket;
        }

        public String getIsShopenter() {
            return isShopenter;
        }

        public void setIsShopenter(String isShopenter) {
            this.isShopenter = isShopenter;
        }

        public String getIsSquaresayAudit() {
            return isSquaresayAudit;
        }

        public void setIsSquaresayAudit(String isSquaresayAudit) {
            this.isSquaresayAudit = isSquaresayAudit;
        }

        public String getIsSearchTb() {
            return isSearchTb;
        }

        public void setIsSearchTb(String isSearchTb) {
            this.isSearchTb = isSearchTb;
        }
    }
}
