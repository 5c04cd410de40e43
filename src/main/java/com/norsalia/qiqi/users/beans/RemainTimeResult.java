/*
 * Response bean whose result is a RemainTimeBean with checkCode, remainPayTime, shopName and
 * totalAmount, all kept as strings. A second nested class, ResultBean, holds just remainPayTime;
 * within this class body its name shadows the top-level ResultBean.
 */
package com.norsalia.qiqi.users.beans;

public class RemainTimeResult extends ResultBean {
    private RemainTimeBean result;

    public RemainTimeBean getResult() {
        return result;
    }

    public void setResult(RemainTimeBean result) {
        this.result = result;
    }

    public static class RemainTimeBean {
        private String checkCode;
        /**
         * Remaining time as text; its unit and format are not fixed by this class, so parse it
         * where it is used.
         */
        private String remainPayTime;
        private String shopName;
        private String totalAmount;

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }

        public String getRemainPayTime() {
            return remainPayTime;
        }

        public void setRemainPayTime(String remainPayTime) {
            this.remainPayTime = remainPayTime;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

    }

    /**
     * This ResultBean is a different type from the top-level one; code outside must write
     * RemainTimeResult.ResultBean to reach it.
     */
    public static class ResultBean {
        private String remainPayTime;

        public String getRemainPayTime() {
            return remainPayTime;
        }

        public void setRemainPayTime(String remainPayTime) {
            this.remainPayTime = remainPayTime;
        }

    }
}
