/*
 * Mutable holder in which every field is a String with a plain getter and setter and no
 * validation, conversion or cross-field check. Amounts, is-prefixed flags and times stay as text,
 * so callers must parse them and handle null, which every field holds until set. No method reads
 * one field to build another; each getter returns exactly what its setter last stored.
 */
package com.norsalia.qiqi.users.beans;

/**
 * There is no constructor beyond the default one, so an instance starts with all fields null and
 * is filled only through setters.
 */
public class ExchangeBean {

    /**
     * No field has an initializer or is final, so the setters can overwrite any value at any time
     * without checks.
     */
    private String name;
    private String threshold;
    private String preferentialForm;
    private String userLimit;
    private String validityType;
    private String code;
    /**
     * Both are text, so comparing them as Strings gives the wrong order: "100".compareTo("20") is
     * negative, putting 100 before 20; parse before comparing.
     */
    private String thresholdAmount;
    private String amount;
    /**
     * Stored as raw text with no order check, so an endTime earlier than beginTime is accepted as
     * is.
     */
    private String beginTime;
    private String endTime;
    private String getNum;
    private String autoType;
    private String giveNumber;
    private String giveType;
    /**
     * integralLimit and integralValue are stored separately, and nothing here checks one against
     * the other.
     */
    private String integralLimit;
    private String surplusStock;
    private String shopTypeIds;
    private String shopTypeNames;
    /**
     * These flags are Strings, not booleans, so they can hold null, empty text or any other value;
     * test them with equals against the expected text.
     */
    private String isDiscount;
    private String isSubtraction;
    private String isExemption;
    private String isGifts;
    private String maturityDay;
    private String isOnlyToday;
    private String maturityDescr;
    private String userPhone;
    private String isNewuser;
    private String deliveryType;
    private String couponDescr;
    /**
     * endTime2 and beginTime2 are separate from endTime and beginTime, so setting one pair leaves
     * the other unchanged.
     */
    private String endTime2;
    private String beginTime2;
    private String couponId;
    private String couponActRelId;
    private String giveoutId;
    private String integralValue;


    /**
     * Returns the stored reference as is; null if setBeginTime2 was never called.
     */
    public String getBeginTime2() {
        return beginTime2;
    }

    public void setBeginTime2(String beginTime2) {
        this.beginTime2 = beginTime2;
    }

    public String getEndTime2() {
        return endTime2;
    }

    public void setEndTime2(String endTime2) {
        this.endTime2 = endTime2;
    }

    public String getCouponDescr() {
        return couponDescr;
    }

    public void setCouponDescr(String couponDescr) {
        this.couponDescr = couponDescr;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getIsNewuser() {
        return isNewuser;
    }

    public void setIsNewuser(String isNewuser) {
        this.isNewuser = isNewuser;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getIntegralValue() {
        return integralValue;
    }

    public void setIntegralValue(String integralValue) {
        this.integralValue = integralValue;
    }

    public String getGiveoutId() {
        return giveoutId;
    }

    public void setGiveoutId(String giveoutId) {
        this.giveoutId = giveoutId;
    }

    public String getCouponActRelId() {
        return couponActRelId;
    }

    public void setCouponActRelId(String couponActRelId) {
        this.couponActRelId = couponActRelId;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    /**
     * Declared among the methods, yet with no initializer it behaves like the fields above and
     * starts null.
     */
    private String custId;

    public String getCustId() {
        return custId;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getPreferentialForm() {
        return preferentialForm;
    }

    public void setPreferentialForm(String preferentialForm) {
        this.preferentialForm = preferentialForm;
    }

    public String getUserLimit() {
        return userLimit;
    }

    public void setUserLimit(String userLimit) {
        this.userLimit = userLimit;
    }

    public String getValidityType() {
        return validityType;
    }

    public void setValidityType(String validityType) {
        this.validityType = validityType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Because the field is named getNum, the accessor is getGetNum, and JavaBeans-style tools
     * derive the property name getNum from it.
     */
    public String getGetNum() {
        return getNum;
    }

    public void setGetNum(String getNum) {
        this.getNum = getNum;
    }

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getGiveNumber() {
        return giveNumber;
    }

    public void setGiveNumber(String giveNumber) {
        this.giveNumber = giveNumber;
    }

    public String getGiveType() {
        return giveType;
    }

    public void setGiveType(String giveType) {
        this.giveType = giveType;
    }

    public String getIntegralLimit() {
        return integralLimit;
    }

    public void setIntegralLimit(String integralLimit) {
        this.integralLimit = integralLimit;
    }

    public String getSurplusStock() {
        return surplusStock;
    }

    public void setSurplusStock(String surplusStock) {
        this.surplusStock = surplusStock;
    }

    public String getShopTypeIds() {
        return shopTypeIds;
    }

    public void setShopTypeIds(String shopTypeIds) {
        this.shopTypeIds = shopTypeIds;
    }

    public String getShopTypeNames() {
        return shopTypeNames;
    }

    public void setShopTypeNames(String shopTypeNames) {
        this.shopTypeNames = shopTypeNames;
    }

    /**
     * The getter uses the get prefix because the field is a String; JavaBeans naming keeps the
     * property name isDiscount.
     */
    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getIsSubtraction() {
        return isSubtraction;
    }

    public void setIsSubtraction(String isSubtraction) {
        this.isSubtraction = isSubtraction;
    }

    public String getIsExemption() {
        return isExemption;
    }

    public void setIsExemption(String isExemption) {
        this.isExemption = isExemption;
    }

    public String getIsGifts() {
        return isGifts;
    }

    public void setIsGifts(String isGifts) {
        this.isGifts = isGifts;
    }

    public String getMaturityDay() {
        return maturityDay;
    }

    public void setMaturityDay(String maturityDay) {
        this.maturityDay = maturityDay;
    }

    /**
     * As with the other is-prefixed fields, the property name stays isOnlyToday because the getter
     * returns a String.
     */
    public String getIsOnlyToday() {
        return isOnlyToday;
    }

    public void setIsOnlyToday(String isOnlyToday) {
        this.isOnlyToday = isOnlyToday;
    }

    public String getMaturityDescr() {
        return maturityDescr;
    }

    public void setMaturityDescr(String maturityDescr) {
        this.maturityDescr = maturityDescr;
    }
}
