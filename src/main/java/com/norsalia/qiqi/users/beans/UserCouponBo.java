/*
 * Holds one coupon's values, almost all as text plus a list of reason strings, and implements both
 * Serializable and Parcelable. For Parcelable it writes the whole object as a single fastjson
 * string, and CREATOR parses that string back into a new instance. The two sides must stay in
 * step: one string written, one string read. Nothing in the class checks or parses the amounts,
 * times or flags it carries.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.io.Serializable;
import android.os.Parcelable;
import android.os.Parcel;
import com.alibaba.fastjson.JSON;

public class UserCouponBo implements Serializable, Parcelable {
    /**
     * amount, thresholdAmount, startTime and endTime are text, so checking a threshold or a time
     * window means parsing them in calling code.
     */
    private String amount;
    private String available;
    private String couponId;
    private String couponName;
    private String couponType;
    private String endTime;
    private String icon;
    private String isMutex;
    private String limitCategory;
    private String limitPhone;
    private String phone;
    private String shopName;
    private String startTime;
    private String thresholdAmount;
    private String timeDesc;
    /**
     * This list of reason texts travels through the parcel as a JSON array and comes back as a
     * newly built list, not the same list object.
     */
    private List<String> unavailableReasons;
    private String userGetId;

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    /**
     * The bean crosses a Bundle as its JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // toJSONString reads the bean through its getters. A new field therefore needs a public
        // getter, and a setter for the read side, before it survives the round trip.
        dest.writeString(JSON.toJSONString(this));
    }

    /**
     * Android looks up a Parcelable's creator by this exact public static final field name.
     * Renaming it or making it non-static breaks reading the coupon back.
     */
    public static final Creator<UserCouponBo> CREATOR = new Creator<UserCouponBo>() {
        @Override
        public UserCouponBo createFromParcel(Parcel in) {
            // Reads back exactly the one string that writeToParcel wrote and builds a fresh
            // UserCouponBo from it through its setters.
            return JSON.parseObject(in.readString(), UserCouponBo.class);
        }

        @Override
        public UserCouponBo[] newArray(int size) {
            // Returns an array of the given size with every slot starting as null.
            return new UserCouponBo[size];
        }
    };

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIsMutex() {
        return isMutex;
    }

    public void setIsMutex(String isMutex) {
        this.isMutex = isMutex;
    }

    public String getLimitCategory() {
        return limitCategory;
    }

    public void setLimitCategory(String limitCategory) {
        this.limitCategory = limitCategory;
    }

    public String getLimitPhone() {
        return limitPhone;
    }

    public void setLimitPhone(String limitPhone) {
        this.limitPhone = limitPhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(String thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public List<String> getUnavailableReasons() {
        return unavailableReasons;
    }

    public void setUnavailableReasons(List<String> unavailableReasons) {
        this.unavailableReasons = unavailableReasons;
    }

    public String getUserGetId() {
        return userGetId;
    }

    public void setUserGetId(String userGetId) {
        this.userGetId = userGetId;
    }

}
