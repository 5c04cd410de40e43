/*
 * Holds one item as nine string fields set and read through plain accessors; none is computed or
 * checked.
 */
package com.norsalia.qiqi.users.beans;

public class CashMealBean {
    private String goodsName;
    /**
     * A text flag, not a boolean; unset it is null.
     */
    private String isBeforehand;
    /**
     * oldPrice and price are both text and nothing ensures price is below oldPrice, so parse them
     * before showing a discount.
     */
    private String oldPrice;
    private String pic;
    private String price;
    /**
     * saleNumber is a string, so parse it before any arithmetic.
     */
    private String saleNumber;
    private String specialDesc;
    /**
     * tgId and type are stored as given; nothing here checks them.
     */
    private String tgId;
    private String type;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIsBeforehand() {
        return isBeforehand;
    }

    public void setIsBeforehand(String isBeforehand) {
        this.isBeforehand = isBeforehand;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getPic() {
        return pic;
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

    public String getSaleNumber() {
        return saleNumber;
    }

    public void setSaleNumber(String saleNumber) {
        this.saleNumber = saleNumber;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = specialDesc;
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
