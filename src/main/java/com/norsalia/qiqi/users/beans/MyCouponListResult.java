/*
 * Extends the package-level ResultBean and adds a result whose nested ResultBean holds a coupon
 * count, a coupon list and an ActInfo carrying the user's phone.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * Fully qualified so the superclass is the package-level ResultBean and not the nested class of
 * the same simple name.
 */
public class MyCouponListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is separate from list, so it can differ from list.size(); it is 0 until setCount
         * is called.
         */
        private int count;
        private ActInfo info;
        private List<MyCouponBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ActInfo getInfo() {
            return info;
        }

        public void setInfo(ActInfo info) {
            this.info = info;
        }

        public List<MyCouponBean> getList() {
            return list;
        }

        public void setList(List<MyCouponBean> list) {
            this.list = list;
        }

        /**
         * Holds one string, userPhone; info is null until setInfo is called.
         */
        public static class ActInfo {
            private String userPhone;

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

        }
    }
}
