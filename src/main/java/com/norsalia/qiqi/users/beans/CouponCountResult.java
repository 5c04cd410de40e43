/*
 * Wraps a single int count inside a CountBean under result; if result is never set getResult
 * returns null, while an unset count reads as zero.
 */
package com.norsalia.qiqi.users.beans;

public class CouponCountResult {
    private CountBean result;

    public CountBean getResult() {
        return result;
    }

    public void setResult(CountBean result) {
        this.result = result;
    }

    public static class CountBean {
        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }
}
