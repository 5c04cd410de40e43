/*
 * Wraps three link strings, url, mobileUrl and wxUrl, in a nested ResultBean reached through
 * result; the outer class extends the package-level ResultBean.
 */
package com.norsalia.qiqi.users.beans;

public class PddShareUrlBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This nested ResultBean shadows the superclass name in the body, so getResult returns it and
     * not the package-level type; each of its strings stays null until set.
     */
    public static class ResultBean {
        private String mobileUrl;
        private String url;
        private String wxUrl;

        public String getMobileUrl() {
            return mobileUrl;
        }

        public void setMobileUrl(String mobileUrl) {
            this.mobileUrl = mobileUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWxUrl() {
            return wxUrl;
        }

        public void setWxUrl(String wxUrl) {
            this.wxUrl = wxUrl;
        }

    }
}
