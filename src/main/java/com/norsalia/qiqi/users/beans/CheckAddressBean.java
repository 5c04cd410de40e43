/*
 * Extends ResultBean with a result whose CheckBean holds a single isOutScope int.
 */
package com.norsalia.qiqi.users.beans;

public class CheckAddressBean extends ResultBean {

    private CheckBean result;

    public CheckBean getResult() {
        return result;
    }

    public void setResult(CheckBean result) {
        this.result = result;
    }

    /**
     * Non-static inner class, so creating a CheckBean needs an enclosing CheckAddressBean. An
     * isOutScope that is never set reads 0.
     */
    public class CheckBean {
        private int isOutScope;//isOutScope是否超出配送范围，0是正常，1是不能下单

        public int getIsOutScope() {
            return isOutScope;
        }

        public void setIsOutScope(int isOutScope) {
            this.isOutScope = isOutScope;
        }
    }



}
