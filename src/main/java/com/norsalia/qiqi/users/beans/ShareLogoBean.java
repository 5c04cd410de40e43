/*
 * Holder whose nested result carries a descr string and a shareLogo string; it extends nothing, so
 * it has no resultcode or resultdesc.
 */
package com.norsalia.qiqi.users.beans;

public class ShareLogoBean {
    /**
     * Null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String descr;
        private String shareLogo;

        public String getDescr() {
            return descr;
        }

        public void setDescr(String descr) {
            this.descr = descr;
        }

        public String getShareLogo() {
            return shareLogo;
        }

        public void setShareLogo(String shareLogo) {
            this.shareLogo = shareLogo;
        }

    }
}
