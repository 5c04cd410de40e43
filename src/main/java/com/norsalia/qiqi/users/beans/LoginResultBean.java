/*
 * Extends the package-level ResultBean and adds a result holding the login reply's password and
 * userKey strings.
 */
package com.norsalia.qiqi.users.beans;

public class LoginResultBean extends ResultBean {
    /**
     * Inside the class body the simple name ResultBean means the nested class below, so this field
     * and its accessors use the nested type.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String password;
        private String userKey;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getUserKey() {
            return userKey;
        }

        public void setUserKey(String userKey) {
            this.userKey = userKey;
        }

    }
}
