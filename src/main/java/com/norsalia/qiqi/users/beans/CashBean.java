/*
 * Describes one coupon entirely as strings: ids, limits, validity window, amounts and issuing
 * details, each with a plain getter and setter and no checks. Even numeric fields such as
 * threshold, amount and getNum are Strings, so a sample value like 300 arrives as "300" and must
 * be parsed before arithmetic or comparison. integralLimit, surplusStock and userPhone are not in
 * the sample, so they stay null unless set.
 */
package com.norsalia.qiqi.users.beans;

public class CashBean {


    /**
     * businessType : A,B
     * couponId : 1
     * custId :
     * name : 一元乔1
     * threshold : 300
     * preferentialForm : 3
     * userLimit : 1
     * validityType : 3
     * code :  01
     * thresholdAmount : 100
     * amount : 1
     * beginTime : 2017-04-24 00:00:00
     * endTime : 2017-04-30 00:00:00
     * getNum : 1
     * autoType : 3
     * giveoutId : 1
     * giveNumber : 90
     * giveType : 2
     */

    private String businessType;//1:外卖卷A:甜品卷,B:买菜卷  2或者不填表示外卖券
    private String couponId;
    private String custId;
    private String name;
    /**
     * threshold and thresholdAmount are independent fields (300 and 100 in the sample), and
     * neither is derived from the other here.
     */
    private String threshold;
    private String preferentialForm;
    private String userLimit;
    private String validityType;
    /**
     * Kept verbatim, so a value with a leading space, as in the sample, keeps that space; nothing
     * here trims it.
     */
    private String code;
    private String thresholdAmount;
    private String amount;
    /**
     * beginTime and endTime follow the zero-padded "yyyy-MM-dd HH:mm:ss" layout of the sample. In
     * that layout, plain string order matches time order.
     */
    private String beginTime;
    private String endTime;
    /**
     * Because the field is named getNum, its accessors read getGetNum and setGetNum, and bean-name
     * mapping sees a property called getNum.
     */
    private String getNum;
    private String autoType;
    private String giveoutId;
    private String giveNumber;
    /**
     * giveType, autoType, validityType and preferentialForm hold codes as text ("2" and "3" in the
     * sample), so compare them with String equals.
     */
    private String giveType;

    /**
     * Not present in the sample above, so null unless set.
     */
    private String integralLimit;
    private String surplusStock;
    private String userPhone;
    
    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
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

    public String getGiveoutId() {
        return giveoutId;
    }

    public void setGiveoutId(String giveoutId) {
        this.giveoutId = giveoutId;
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
}
