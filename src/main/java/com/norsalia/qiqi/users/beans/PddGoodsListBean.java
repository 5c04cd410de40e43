/*
 * Holds one goods listing as eight string fields with plain getters and setters. The prices,
 * discount and sold quantity are all text, so they must be parsed before any arithmetic. No field
 * is computed from another, and each one reads null until set. Because every field is a String, an
 * instance can be written with Java serialization as it is.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class PddGoodsListBean implements Serializable {
    /**
     * afterPrice is stored as set and is not derived from originalPrice or couponDiscount, so
     * whoever sets these fields must keep them consistent.
     */
    private String afterPrice;
    private String couponDiscount;
    private String goodsId;
    private String goodsName;
    private String goodsThumbnailUrl;
    private String originalPrice;
    private String returnPrice;
    private String soldQuantity;

    public String getAfterPrice() {
        return afterPrice;
    }

    public void setAfterPrice(String afterPrice) {
        this.afterPrice = afterPrice;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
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

    public String getGoodsThumbnailUrl() {
        return goodsThumbnailUrl;
    }

    public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
        this.goodsThumbnailUrl = goodsThumbnailUrl;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getSoldQuantity() {
        return soldQuantity;
    }

    public void setSoldQuantity(String soldQuantity) {
        this.soldQuantity = soldQuantity;
    }

}
