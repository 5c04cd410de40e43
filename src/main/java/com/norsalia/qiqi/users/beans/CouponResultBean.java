/*
 * Extends the package-level ResultBean and adds a result whose nested ResultBean holds one content
 * string; in the class body the bare name ResultBean means that nested type.
 */
package com.norsalia.qiqi.users.beans;

public class CouponResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
