/*
 * Mutable holder for one goods line of a refund: six private fields, each read and written through
 * a plain getter and setter with no checks, so any value, including null or a negative count, is
 * stored as given.
 */
package com.norsalia.qiqi.users.beans;

public class RefundBean {
    private int chooseNum;
    private String detailsId;
    private String goodsName;
    /**
     * Boxed Double, unlike the int fields that default to 0: it stays null until set, and unboxing
     * a null into a double throws NullPointerException.
     */
    private Double goodsRefundPrice;
    private int quantity;
    private String spec;

    public int getChooseNum() {
        return chooseNum;
    }

    public void setChooseNum(int chooseNum) {
        this.chooseNum = chooseNum;
    }

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public Double getGoodsRefundPrice() {
        return goodsRefundPrice;
    }

    public void setGoodsRefundPrice(Double goodsRefundPrice) {
        this.goodsRefundPrice = goodsRefundPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

}
