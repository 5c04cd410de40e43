/*
 * Response model for one item and its shop: name, picture, two prices, quantity, a limit and a
 * special description. The class adds a nested result object to whatever the package-level
 * ResultBean provides.
 */
package com.norsalia.qiqi.users.beans;

/**
 * The superclass is named in full; inside the body the short name ResultBean refers to the nested
 * type below.
 */
public class CommitDetailBean extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String goodsName;
        /**
         * Held as text, not a number; nothing here compares quantity against it.
         */
        private String limit;
        private String originalPrice;
        private String picture;
        /**
         * price and originalPrice are separate strings, with no check on how they relate.
         */
        private String price;
        /**
         * The only numeric field; it reads 0 until set.
         */
        private int quantity;
        private String shopId;
        private String shopName;
        private String specialDesc;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getLimit() {
            return limit;
        }

        public void setLimit(String limit) {
            this.limit = limit;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getSpecialDesc() {
            return specialDesc;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

    }
}
