/*
 * Holds one coupon as mutable, Serializable state. Each private field is reached through one
 * getter and one setter that store or return the value unchanged. Every field except businessType
 * and isExpand is a String, including amounts, thresholds, times and is-prefixed flags, so any
 * numeric or date handling happens in callers. businessType is an int starting at 0 and isExpand a
 * boolean starting at false. shopId starts as an empty string and every other String field starts
 * as null.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class MyCouponBean implements Serializable {

    private String couponId;
    private String custId;
    private String name;
    private String threshold;
    private String preferentialForm;
    private String userLimit;
    private String validityType;
    private String code;
    /**
     * threshold and thresholdAmount are separate text fields, and nothing here ties one to the
     * other.
     */
    private String thresholdAmount;
    /**
     * amount is text, so a value such as "5.5" needs parsing before arithmetic. The setter accepts
     * any string, including null.
     */
    private String amount;
    /**
     * beginTime and endTime are stored as given with no parsing, so any ordering or expiry check
     * belongs to callers.
     */
    private String beginTime;
    private String endTime;

    private String autoType;
    private String giveType;
    private String shopTypeIds;
    private String shopTypeNames;
    private String isDiscount;
    private String isSubtraction;
    private String isExemption;
    private String isGifts;
    private String maturityDay;
    private String isOnlyToday;
    private String maturityDescr;
    private String couponDescr;
    private String isUsed;
    /**
     * A primitive int, so an unset businessType reads 0. businessTypeLevel below is a separate
     * String.
     */
    private int businessType;
    /**
     * Defaults to false and changes only through setExpand; no constructor touches it.
     */
    private boolean isExpand = false;
    private String businessTypeLevel;
    private String isMutex;
    /**
     * beginTime2 and endTime2 sit beside beginTime and endTime as independent values, so setting
     * one pair leaves the other untouched.
     */
    private String beginTime2;
    private String endTime2;
    private String giveoutId;

    private String couponActRelId;
    /**
     * Starts as an empty string, so getShopId returns null only after setShopId(null).
     */
    private String shopId = "";

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    /**
     * These accessors come before the couponType declaration further down, which Java permits.
     */
    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    /**
     * Has no initializer, so it is null until setCouponType is called.
     */
    private String couponType;

    public String getIsMutex() {
        return isMutex;
    }

    /**
     * isMutex is a text flag; any value, including null, is stored as given.
     */
    public void setIsMutex(String isMutex) {
        this.isMutex = isMutex;
    }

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

    public String getAutoType() {
        return autoType;
    }

    public void setAutoType(String autoType) {
        this.autoType = autoType;
    }

    public String getGiveType() {
        return giveType;
    }

    public void setGiveType(String giveType) {
        this.giveType = giveType;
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

    public String getCouponDescr() {
        return couponDescr;
    }

    public void setCouponDescr(String couponDescr) {
        this.couponDescr = couponDescr;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * A boolean accessor pair named isExpand() and setExpand, not getIsExpand. This naming matters
     * to any tool that finds properties by accessor name.
     */
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * Assigns the field without this. because the parameter is named expand, so it cannot clash
     * with isExpand.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getBusinessTypeLevel() {
        return businessTypeLevel;
    }

    public void setBusinessTypeLevel(String businessTypeLevel) {
        this.businessTypeLevel = businessTypeLevel;
    }
}
