/*
 * Holds one picture string under a result object; getResult then getPicture reaches it, with null
 * possible at either step.
 */
package com.norsalia.qiqi.users.beans;

public class TckjBannerResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String picture;

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

    }
}
