/*
 * Typed reply carrying a fan count and settled and unsettled income, all as Strings, plus its own
 * resultCode and resultDesc fields with accessors. Some field declarations come after the methods
 * that use them, which in Java changes nothing about how they work.
 */
package com.norsalia.qiqi.users.beans;

/**
 * 描述：获取粉丝与收益人数的bean
 */
public class FansTitleNumberResult extends ResultBean{
    /**
     * Private to this class, so getResultCode and getResultDesc read only these fields, not any
     * field of ResultBean.
     */
    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    private String resultDesc;
    private TitleNumBean result;

    public TitleNumBean getResult() {
        return result;
    }

    public void setResult(TitleNumBean result) {
        this.result = result;
    }

    public static class TitleNumBean {
        /**
         * A String here, unlike the int of the same name in FansListResult, so comparing the two
         * needs parsing.
         */
        private String myFansCount;

        private String settledIncome;

        public String getMyFansCount() {
            return myFansCount;
        }

        public void setMyFansCount(String myFansCount) {
            this.myFansCount = myFansCount;
        }

        public String getUnsettledIncome() {
            return unsettledIncome;
        }

        public void setUnsettledIncome(String unsettledIncome) {
            this.unsettledIncome = unsettledIncome;
        }

        public String getSettledIncome() {
            return settledIncome;
        }

        public void setSettledIncome(String settledIncome) {
            this.settledIncome = settledIncome;
        }

        private String unsettledIncome;
    }

}
