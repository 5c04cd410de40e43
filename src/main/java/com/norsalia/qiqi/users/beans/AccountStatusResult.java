/*
 * Extends ResultBean with a result field whose nested AccountStatusBean carries a login flag, a
 * service phone number and a status code. No logic sits here; the checks against 1 described below
 * are left to whoever reads the bean.
 */
package com.norsalia.qiqi.users.beans;

public class AccountStatusResult extends ResultBean {

    private AccountStatusBean result;

    public AccountStatusBean getResult() {
        return result;
    }

    public void setResult(AccountStatusBean result) {
        this.result = result;
    }

    public static class AccountStatusBean {
        /**
         * isLogin : 1如果==1 则允许登录
         * serviceTel : 客服电话
         * status : 1 如果 !=1则点击提示被冻结
         */


        private int isLogin;
        private String serviceTel;
        /**
         * Both flags are ints, so when unset they read 0. That fails the "== 1" login check and
         * falls in the "!= 1" status case.
         */
        private int status;

        public int getIsLogin() {
            return isLogin;
        }

        public void setIsLogin(int isLogin) {
            this.isLogin = isLogin;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
