/*
 * Holds one coupon's name, amount and threshold amount, all as strings that must be parsed before
 * comparing a spend against the threshold.
 */
package com.norsalia.qiqi.users.beans;

public class NewCouponBean {
    private String amount;
    private String name;
    private String thresholdAmount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

}
