/*
 * Holds one order entry as plain properties with no logic of its own: each setter stores its
 * argument unchanged and each getter returns it. Fields that are never set keep Java defaults,
 * which is null for the strings and 0 for orderStatus and orderType.
 */
package com.norsalia.qiqi.users.beans;

public class AllOrderBean {
    private String dispatchMode;
    private String evaluateId;
    private String goodsId;
    private String goodsName;
    /**
     * Prices here are kept as text exactly as received, so code that sums, compares or formats
     * them must parse them first and allow for null.
     */
    private String goodsPrice;
    private String groupId;
    /**
     * groupNumber and missingNumber are strings too, so any count arithmetic on them needs parsing
     * first.
     */
    private String groupNumber;
    private String groupPrice;
    /**
     * A String rather than a boolean, so callers compare its text; an unset value is null, not
     * false.
     */
    private String isSingleBuy;
    private String minGroupPrice;
    private String missingNumber;
    /**
     * orderIcon and orderTitle are stored verbatim; nothing here checks or trims them.
     */
    private String orderIcon;
    private String orderId;
    /**
     * An unset status reads as 0, which cannot be told apart from a status explicitly set to 0.
     */
    private int orderStatus;
    private String orderTitle;
    /**
     * Same int default as orderStatus: it reads 0 both when unset and when set to 0.
     */
    private int orderType;

    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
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

    public String getIsSingleBuy() {
        return isSingleBuy;
    }

    public void setIsSingleBuy(String isSingleBuy) {
        this.isSingleBuy = isSingleBuy;
    }

    public String getMinGroupPrice() {
        return minGroupPrice;
    }

    public void setMinGroupPrice(String minGroupPrice) {
        this.minGroupPrice = minGroupPrice;
    }

    public String getMissingNumber() {
        return missingNumber;
    }

    public void setMissingNumber(String missingNumber) {
        this.missingNumber = missingNumber;
    }

    public String getOrderIcon() {
        return orderIcon;
    }

    public void setOrderIcon(String orderIcon) {
        this.orderIcon = orderIcon;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

}
