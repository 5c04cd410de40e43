/*
 * Describes one goods item in a list. Most values are public String fields that are read and
 * written directly. totalRecord, isInScope and isPickup are private and reachable only through
 * their getters and setters.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class ListInfoBean implements Serializable{

    public String goodId;
    public String goodPicture;
    public String goodName;
    public String singlePrice;
    public String groupPrice;
    public String quantity;
    public String shopId;
    /**
     * isSelect, isIntegral, isCoupon and isInBusiness are Strings, so they are compared as text
     * and may be null.
     */
    public String isSelect;
    public String isIntegral;
    public String isCoupon;
    public String alreadyRate;
    public String alreadyMoney;
    public String distance;
    public String isInBusiness;
    public String remainTime;
    public String groupNumber;
    private String totalRecord;
    private String isInScope;
    private String isPickup;

    public String getIsInScope() {
        return isInScope;
    }

    public void setIsInScope(String isInScope) {
        this.isInScope = isInScope;
    }

    public String getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(String totalRecord) {
        this.totalRecord = totalRecord;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }
}
