/*
 * Wraps one isSquaresayAudit string in a nested ResultBean reached through result. The outer class
 * extends the package-level ResultBean, which the nested class shadows in the body.
 */
package com.norsalia.qiqi.users.beans;

public class PublicResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String isSquaresayAudit;

        public String getIsSquaresayAudit() {
            return isSquaresayAudit;
        }

        public void setIsSquaresayAudit(String isSquaresayAudit) {
            this.isSquaresayAudit = isSquaresayAudit;
        }

    }
}
