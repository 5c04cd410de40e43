/*
 * Holds a page of order records under a result object, with a count and a list of TbkOrderBean
 * entries. Callers read getResult, then getCount or getList, then the entry getters. Every entry
 * field is text except orderStatus, and nothing is parsed or checked inside.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class TbkOrderListResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is a primitive int and reads 0 when never set. It is a separate field from list,
         * so it need not equal the list's size.
         */
        private int count;
        private List<TbkOrderBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<TbkOrderBean> getList() {
            return list;
        }

        public void setList(List<TbkOrderBean> list) {
            this.list = list;
        }

        public static class TbkOrderBean {
            /**
             * createTime is text, and the class keeps no order of its own, so ordering entries by
             * time means parsing this value.
             */
            private String createTime;
            private String itemImg;
            private String itemTitle;
            private String orderChannel;
            /**
             * orderStatus is the only int in the entry. An entry whose status was never set reads
             * 0 rather than null, and that 0 cannot be told apart from a set value of 0.
             */
            private int orderStatus;
            /**
             * payPrice and userAmount are amounts kept as strings, so a total over the list needs
             * each value parsed.
             */
            private String payPrice;
            private String tradeParentId;
            private String userAmount;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getItemImg() {
                return itemImg;
            }

            public void setItemImg(String itemImg) {
                this.itemImg = itemImg;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getOrderChannel() {
                return orderChannel;
            }

            public void setOrderChannel(String orderChannel) {
                this.orderChannel = orderChannel;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getPayPrice() {
                return payPrice;
            }

            public void setPayPrice(String payPrice) {
                this.payPrice = payPrice;
            }

            public String getTradeParentId() {
                return tradeParentId;
            }

            public void setTradeParentId(String tradeParentId) {
                this.tradeParentId = tradeParentId;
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
