/*
 * Wraps an order list response: a nested result holds an Info with two int counters and a list of
 * OrderListBean entries whose fields are all strings, on top of the package-level ResultBean it
 * extends. Every accessor simply stores or returns its field.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The extends clause names the package-level ResultBean in full; everywhere inside the body the
 * simple name ResultBean means the nested class.
 */
public class BargainOrderListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set, so code reading getInfo().getNotPayNum() must check for null first.
         */
        private Info info;
        /**
         * The setter keeps the caller's list, not a copy.
         */
        private List<OrderListBean> list;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public List<OrderListBean> getList() {
            return list;
        }

        public void setList(List<OrderListBean> list) {
            this.list = list;
        }

        public static class Info {
            /**
             * Both counters are ints that read 0 when unset and are not recounted from list.
             */
            private int beUseNum;
            private int notPayNum;

            public int getBeUseNum() {
                return beUseNum;
            }

            public void setBeUseNum(int beUseNum) {
                this.beUseNum = beUseNum;
            }

            public int getNotPayNum() {
                return notPayNum;
            }

            public void setNotPayNum(int notPayNum) {
                this.notPayNum = notPayNum;
            }

        }

        /**
         * Every field is a string, including groupNumber and missingNumber, so counts need
         * parsing.
         */
        public static class OrderListBean {
            private String goodsId;
            private String goodsName;
            private String groupNumber;
            private String groupPrice;
            /**
             * missingNumber is stored as given and is not computed from groupNumber.
             */
            private String missingNumber;
            private String orderId;
            private String picture;
            /**
             * The entry's only status field, held as text.
             */
            private String statusStr;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGroupNumber() {
                return groupNumber;
            }

            public void setGroupNumber(String groupNumber) {
                this.groupNumber = groupNumber;
            }

            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public String getMissingNumber() {
                return missingNumber;
            }

            public void setMissingNumber(String missingNumber) {
                this.missingNumber = missingNumber;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

        }
    }
}
