/*
 * Holds a list of order summaries under a result object. Each TOrderItemBean carries names, an
 * identifier, an amount, a picture and two status fields, all as text. Callers go getResult, then
 * getList, then the item getters, and a null may appear at any of these steps when a value was
 * never set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The extends clause names the package's top-level ResultBean; inside this body the nested
 * ResultBean hides it, so the result field uses the nested type.
 */
public class TOrderListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TOrderItemBean> list;

        public List<TOrderItemBean> getList() {
            return list;
        }

        public void setList(List<TOrderItemBean> list) {
            this.list = list;
        }

        /**
         * It is nested inside the nested ResultBean, so code outside refers to it as
         * TOrderListResult.ResultBean.TOrderItemBean.
         */
        public static class TOrderItemBean {
            private String goodsName;
            private String orderId;
            /**
             * payAmount is text, so a sum over the list needs each entry parsed first.
             */
            private String payAmount;
            private String picture;
            private String shopName;
            /**
             * status and statusName are separate fields that the class never ties together, so
             * setting one does not change the other.
             */
            private String status;
            private String statusName;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            public String getPayAmount() {
                return payAmount;
            }

            public void setPayAmount(String payAmount) {
                this.payAmount = payAmount;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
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

            public String getStatusName() {
                return statusName;
            }

            public void setStatusName(String statusName) {
                this.statusName = statusName;
            }

        }
    }
}
