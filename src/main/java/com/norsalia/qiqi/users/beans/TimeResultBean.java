/*
 * Holds one timeAmount string under a result object. The amount stays text here, so a caller
 * needing a number parses it and handles null.
 */
package com.norsalia.qiqi.users.beans;

public class TimeResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String timeAmount;

        public String getTimeAmount() {
            return timeAmount;
        }

        public void setTimeAmount(String timeAmount) {
            this.timeAmount = timeAmount;
        }

    }
}
