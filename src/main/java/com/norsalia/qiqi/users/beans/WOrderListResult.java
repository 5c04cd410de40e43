/*
 * Holds a list of order summaries. The outer class extends the package-level ResultBean and wraps
 * a nested ResultBean whose list holds OrderListBean rows. Each row keeps twelve text fields, a
 * shorter view of an order than WOrderDetailBean, and shares field names with it such as orderId,
 * shopId and totalAmount. No field is computed or checked, and all start null.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WOrderListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    /**
     * Inside this body ResultBean means the nested class below, which shadows the package-level
     * parent.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Unlike UserDetailListResult, there is no count field, so list size is the only measure,
         * and a null list must be handled before calling size().
         */
        private List<OrderListBean> list;

        public List<OrderListBean> getList() {
            return list;
        }

        public void setList(List<OrderListBean> list) {
            this.list = list;
        }

        public static class OrderListBean {
            private String afterSaleAvailable;
            /**
             * Only one name per row, so with goodsCount "3" a row carries one name out of three
             * items. The other names are not in this row.
             */
            private String firstGoodsName;
            /**
             * Text, so it must be parsed before comparing or adding: Integer.parseInt("3") + 1
             * gives 4.
             */
            private String goodsCount;
            private String isEvaluate;
            private String orderId;
            private String payRemainTime;
            private String rewardAmount;
            private String shopId;
            private String shopLogo;
            private String shopName;
            /**
             * Named status here but orderStatus in WOrderDetailBean, so code matching a row to its
             * detail must copy between the two names.
             */
            private String status;
            /**
             * Text like every amount here, so sorting rows by it as strings puts "100.00" before
             * "20.00".
             */
            private String totalAmount;

            public String getAfterSaleAvailable() {
                return afterSaleAvailable;
            }

            public void setAfterSaleAvailable(String afterSaleAvailable) {
                this.afterSaleAvailable = afterSaleAvailable;
            }

            public String getFirstGoodsName() {
                return firstGoodsName;
            }

            public void setFirstGoodsName(String firstGoodsName) {
                this.firstGoodsName = firstGoodsName;
            }

            public String getGoodsCount() {
                return goodsCount;
            }

            public void setGoodsCount(String goodsCount) {
                this.goodsCount = goodsCount;
            }

            public String getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(String isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPayRemainTime() {
                return payRemainTime;
            }

            public void setPayRemainTime(String payRemainTime) {
                this.payRemainTime = payRemainTime;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopLogo() {
                return shopLogo;
            }

            public void setShopLogo(String shopLogo) {
                this.shopLogo = shopLogo;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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
