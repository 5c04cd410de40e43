/*
 * Holds an order-list response: result points to a nested ResultBean with an int count and a list
 * of YouXuanOrderBean entries. This outer class extends nothing, unlike the search and shop
 * results in this package. Each order entry is seven text fields, and nothing here fills, checks
 * or sorts them.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class YouxuanOrderListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is stored apart from list, so a count of 25 beside a list of 10 entries is kept as
         * given. Use list.size() for the entries actually present and count only as the stored
         * number.
         */
        private int count;
        private List<YouXuanOrderBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<YouXuanOrderBean> getList() {
            return list;
        }

        public void setList(List<YouXuanOrderBean> list) {
            this.list = list;
        }

        /**
         * One order entry in which every field, amounts and times included, is a String that
         * starts null.
         */
        public static class YouXuanOrderBean {
            private String goodsName;
            private String goodsThumbnailUrl;
            /**
             * orderAmount and userAmount are text, so adding them as strings concatenates: "8.5" +
             * "1.5" gives "8.51.5". Parse each before any math.
             */
            private String orderAmount;
            /**
             * orderCreateTime is raw text, so sorting by it compares characters. That matches time
             * order only if every value uses the same fixed-width format.
             */
            private String orderCreateTime;
            private String orderSn;
            private String orderStatus;
            private String userAmount;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsThumbnailUrl() {
                return goodsThumbnailUrl;
            }

            public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
                this.goodsThumbnailUrl = goodsThumbnailUrl;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getUserAmount() {
                return userAmount;
            }

            public void setUserAmount(String userAmount) {
                this.userAmount = userAmount;
            }

        }
    }
}
