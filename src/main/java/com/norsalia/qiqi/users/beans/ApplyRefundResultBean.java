/*
 * Wraps a refund response: a nested result holds an InfoBean with reward and total amounts plus a
 * list of RefundBean, next to the fields inherited from ResultBean.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ApplyRefundResultBean extends ResultBean {
    /**
     * The nested ResultBean declared below, which hides the top-level ResultBean inside this class
     * body.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private InfoBean info;
        /**
         * Stored as given, not copied; null until set.
         */
        private List<RefundBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<RefundBean> getList() {
            return list;
        }

        public void setList(List<RefundBean> list) {
            this.list = list;
        }

        public static class InfoBean {
            /**
             * Both amounts are strings, so parse them before doing arithmetic.
             */
            private String rewardAmount;
            private String totalAmount;

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public String getTotalAmount() {
                return totalAmount;
            }

            public void setTotalAmount(String totalAmount) {
                this.totalAmount = totalAmount;
            }

        }
    }
}
