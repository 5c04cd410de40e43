/*
 * Describes one shop by shopId, shopName and logo, together with a list of GoodInfoBean items.
 * Each item holds desc, faceValue, picture and price as text. GroupShopListResult collects these
 * beans in its list.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class GroupListBean {
    /**
     * setGoodInfo stores the caller's list itself and never copies it; the list is null until set.
     */
    private List<GoodInfoBean> goodInfo;
    private String logo;
    private String shopId;
    private String shopName;

    public List<GoodInfoBean> getGoodInfo() {
        return goodInfo;
    }

    public void setGoodInfo(List<GoodInfoBean> goodInfo) {
        this.goodInfo = goodInfo;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public static class GoodInfoBean {
        /**
         * desc is plain text, with no length or format checks.
         */
        private String desc;
        /**
         * faceValue and price are separate strings, and nothing here computes one from the other
         * or compares them.
         */
        private String faceValue;
        private String picture;
        private String price;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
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

    }
}
