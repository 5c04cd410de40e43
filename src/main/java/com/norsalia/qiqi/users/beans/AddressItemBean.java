/*
 * Holds one address entry as plain data: who it is for (name, phone, sex), where it lies
 * (province, city, area, street address, house number, place name, coordinates), and its id,
 * codes, flags and tag. Values are kept exactly as set, with no checks, conversion or derived
 * values, so each getter returns what its setter or the public field last received.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

/**
 * Implementing Serializable lets a whole instance go through Java serialization, for example as an
 * Intent extra; every field is a String, double or int, all serializable.
 */
public class AddressItemBean implements Serializable {
    private String adCode;
    private String address;
    private String addressId;
    private String area;
    private String areaCode;
    private String areaName;
    private String city;
    private String houseNum;
    /**
     * These two flags are held as text, not booleans, so they keep whatever string is set and are
     * null until then.
     */
    private String isDefault;
    private String isOutScope;
    /**
     * Public, unlike the other fields, so it can be read or written directly as well as through
     * getLatitude and setLatitude; 0.0 until set.
     */
    public double latitude;
    private String lbsName;
    /**
     * Public like latitude, with the same direct access; 0.0 until set.
     */
    public double longitude;
    private String name;
    private String phone;
    private String phoneAccount;
    private String provinceName;
    private String sex;
    /**
     * A primitive int, so it reads 0 until set, never null.
     */
    private int tag;

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getIsOutScope() {
        return isOutScope;
    }

    public void setIsOutScope(String isOutScope) {
        this.isOutScope = isOutScope;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getLbsName() {
        return lbsName;
    }

    public void setLbsName(String lbsName) {
        this.lbsName = lbsName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneAccount() {
        return phoneAccount;
    }

    public void setPhoneAccount(String phoneAccount) {
        this.phoneAccount = phoneAccount;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

}
