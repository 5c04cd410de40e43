/*
 * Holds the fields of one goods entry as plain properties: ids, name and picture, prices, counts,
 * a remaining time, a distance and several is-prefixed flags. Every property is a String except
 * isYx, which is an int. No method computes anything, and each getter returns the field exactly as
 * stored, so any numeric or boolean reading has to be parsed by the caller.
 */
package com.norsalia.qiqi.users.beans;

public class PintuanGoodsBean {
    private String deliveryType;
    private String distance;
    private String goodId;
    private String goodName;
    private String goodPicture;
    private String groupNumber;
    /**
     * groupPrice and singlePrice are Strings, so comparing or summing them needs parsing first,
     * and a null or non-numeric value fails at that parse rather than here.
     */
    private String groupPrice;
    /**
     * isCoupon, isIntegral, isPickup and isSelect are String flags, so tests against them use
     * equals on the text; each is null when unset.
     */
    private String isCoupon;
    private String isIntegral;
    private String isPickup;
    private String isSelect;
    /**
     * The only int field: when unset it reads 0, while the String flags read null.
     */
    private int isYx;
    /**
     * quantity and groupNumber are text, not counts; parse them before doing arithmetic.
     */
    private String quantity;
    /**
     * Stored as the text that was set; this class does not count it down or convert it to a time
     * unit.
     */
    private String remainTime;
    private String shareAmount;
    private String singlePrice;

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPicture() {
        return goodPicture;
    }

    public void setGoodPicture(String goodPicture) {
        this.goodPicture = goodPicture;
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

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getIsIntegral() {
        return isIntegral;
    }

    public void setIsIntegral(String isIntegral) {
        this.isIntegral = isIntegral;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public int getIsYx() {
        return isYx;
    }

    public void setIsYx(int isYx) {
        this.isYx = isYx;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(String shareAmount) {
        this.shareAmount = shareAmount;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

}
