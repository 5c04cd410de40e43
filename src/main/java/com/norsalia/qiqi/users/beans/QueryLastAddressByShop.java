/*
 * Holds one address record as twelve string fields, each with a plain getter and setter. The
 * fields cover province, city and area, the street address and house number, lbsName, latitude and
 * longitude, an address id, and the cnee name, telephone and sex.
 */
package com.norsalia.qiqi.users.beans;

public class QueryLastAddressByShop {
    private String address;
    /**
     * A String id, so matching it against another address uses equals, not ==.
     */
    private String addressId;
    private String area;
    private String city;
    private String cneeName;
    private String cneeTel;
    private String houseNum;
    /**
     * latitude and longitude are Strings, so using them as coordinates needs parsing to a number,
     * and a null or empty value fails at that point.
     */
    private String latitude;
    private String lbsName;
    private String longitude;
    /**
     * province, city and area are stored separately from address; this class never joins them into
     * one line.
     */
    private String province;
    /**
     * Plain text rather than an enum, so any value is accepted.
     */
    private String sex;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCneeName() {
        return cneeName;
    }

    public void setCneeName(String cneeName) {
        this.cneeName = cneeName;
    }

    public String getCneeTel() {
        return cneeTel;
    }

    public void setCneeTel(String cneeTel) {
        this.cneeTel = cneeTel;
    }

    public String getHouseNum() {
        return houseNum;
    }

    public void setHouseNum(String houseNum) {
        this.houseNum = houseNum;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLbsName() {
        return lbsName;
    }

    public void setLbsName(String lbsName) {
        this.lbsName = lbsName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

}
