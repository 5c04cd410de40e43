/*
 * Holds one text value, returnPrice, nested under a result object. It is not parsed here, so a
 * caller needing a number must convert it and handle null.
 */
package com.norsalia.qiqi.users.beans;

public class TbkCommBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String returnPrice;

        public String getReturnPrice() {
            return returnPrice;
        }

        public void setReturnPrice(String returnPrice) {
            this.returnPrice = returnPrice;
        }

    }
}
