/*
 * Holds the details of one order line as plain values. It implements Serializable so the whole
 * object can be written as a unit through Java serialization. Every field is a String except
 * orderPrice, which is a boxed Double. Values arrive through setters, and nothing is checked or
 * derived inside the class.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class TCommitOrderBean implements Serializable {
    private String goodDesc;
    private String goodName;
    private String limitNum;
    private String oldPrice;
    private String orderCode;
    private String orderId;
    /**
     * This is a boxed Double rather than a primitive, so it holds null when never set; calling
     * code that unboxes it then gets a NullPointerException.
     */
    private Double orderPrice;
    private String pic;
    /**
     * price and the other amount and count fields are text, so the caller must parse them before
     * doing any arithmetic.
     */
    private String price;
    private String shopName;
    private String stock;
    private String tgId;
    private String type;

    public void setGoodDesc(String goodDesc) {
        this.goodDesc = goodDesc;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderPrice(Double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getTgId() {
        return tgId;
    }

    public void setTgId(String tgId) {
        this.tgId = tgId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
