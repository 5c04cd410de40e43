/*
 * Wraps a list of ListBean entries in a nested result object that also has an int count. Each
 * entry carries goods, price, shop and order fields; buttonStatus, deliveryType, isPickup and
 * remainingTime are ints and every other entry field is a string. The outer class extends nothing,
 * and nothing here computes one field from another.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class BargainGoodResultBean {
    /**
     * Null until set; every entry is reached through it.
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
         * Stored apart from list, so a count of 25 can arrive with ten entries in list; it reads 0
         * when unset.
         */
        private int count;
        /**
         * The setter keeps the caller's list itself rather than a copy.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * bargainId, orderId, goodsId, skuId and shopId are all kept as strings, and none is
             * checked for format.
             */
            private String bargainId;
            /**
             * Int flag that reads 0 when unset, so an explicit 0 and a missing value look the
             * same.
             */
            private int buttonStatus;
            /**
             * deliveryType and isPickup below are separate ints; nothing here keeps the two
             * consistent with each other.
             */
            private int deliveryType;
            private String goodsId;
            private String goodsName;
            private String groupPrice;
            /**
             * An int here, whereas CheckOrderResult holds its isPickup as a String, so code moving
             * the value between the two must convert it.
             */
            private int isPickup;
            /**
             * nowPrice and groupPrice are text, so parse both before comparing them.
             */
            private String nowPrice;
            private String orderId;
            private String picture;
            /**
             * Stored as a plain int; it is not decremented or refreshed here, so it holds whatever
             * was last set.
             */
            private int remainingTime;
            /**
             * Shop details repeat on each entry; nothing here ties them to shopId.
             */
            private String shopAddress;
            private String shopId;
            /**
             * Coordinates are strings, so convert them to numbers before any distance or map use,
             * and allow for null.
             */
            private String shopLatitude;
            private String shopLongitude;
            private String shopName;
            private String shopServiceTel;
            private String skuId;
            /**
             * specValues is a single string paired with skuId; nothing here parses it into
             * separate values.
             */
            private String specValues;
            /**
             * statusStr is text of its own and is not derived from buttonStatus.
             */
            private String statusStr;

            public String getBargainId() {
                return bargainId;
            }

            public void setBargainId(String bargainId) {
                this.bargainId = bargainId;
            }

            public int getButtonStatus() {
                return buttonStatus;
            }

            public void setButtonStatus(int buttonStatus) {
                this.buttonStatus = buttonStatus;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(int deliveryType) {
                this.deliveryType = deliveryType;
            }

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

            public String getGroupPrice() {
                return groupPrice;
            }

            public void setGroupPrice(String groupPrice) {
                this.groupPrice = groupPrice;
            }

            public int getIsPickup() {
                return isPickup;
            }

            public void setIsPickup(int isPickup) {
                this.isPickup = isPickup;
            }

            public String getNowPrice() {
                return nowPrice;
            }

            public void setNowPrice(String nowPrice) {
                this.nowPrice = nowPrice;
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

            public int getRemainingTime() {
                return remainingTime;
            }

            public void setRemainingTime(int remainingTime) {
                this.remainingTime = remainingTime;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public void setShopAddress(String shopAddress) {
                this.shopAddress = shopAddress;
            }

            public String getShopId() {
                return shopId;
            }

            public void setShopId(String shopId) {
                this.shopId = shopId;
            }

            public String getShopLatitude() {
                return shopLatitude;
            }

            public void setShopLatitude(String shopLatitude) {
                this.shopLatitude = shopLatitude;
            }

            public String getShopLongitude() {
                return shopLongitude;
            }

            public void setShopLongitude(String shopLongitude) {
                this.shopLongitude = shopLongitude;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getShopServiceTel() {
                return shopServiceTel;
            }

            public void setShopServiceTel(String shopServiceTel) {
                this.shopServiceTel = shopServiceTel;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSpecValues() {
                return specValues;
            }

            public void setSpecValues(String specValues) {
                this.specValues = specValues;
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
