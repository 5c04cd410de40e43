/*
 * Wraps three text values, serviceTel, wechatCode and wechatNo, inside a nested ResultBean reached
 * through getResult(). Unlike the search result classes, this outer class extends nothing, so it
 * carries no inherited fields. Every value starts null until set.
 */
package com.norsalia.qiqi.users.beans;

public class WechatResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String serviceTel;
        private String wechatCode;
        private String wechatNo;

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getWechatCode() {
            return wechatCode;
        }

        public void setWechatCode(String wechatCode) {
            this.wechatCode = wechatCode;
        }

        public String getWechatNo() {
            return wechatNo;
        }

        public void setWechatNo(String wechatNo) {
            this.wechatNo = wechatNo;
        }

    }
}
