/*
 * Holds one int count under a result object. The nested ResultBean hides the parent's name in this
 * body, and count reads 0 when never set.
 */
package com.norsalia.qiqi.users.beans;

public class UseCashNumBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }
}
