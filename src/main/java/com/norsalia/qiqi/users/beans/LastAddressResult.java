/*
 * Extends the package-level ResultBean and adds a result field of the nested LastAddressBean type,
 * which holds one saved address as plain strings. The fields cover the address text, its id and
 * type, the contact name and phone, a house number, a place name and a latitude and longitude
 * pair. No field is parsed or checked here.
 */
package com.norsalia.qiqi.users.beans;

public class LastAddressResult extends ResultBean {
    /**
     * Inside this class the field is typed by the nested LastAddressBean; it is null until
     * setResult is called.
     */
    private LastAddressBean result;

    public LastAddressBean getResult() {
        return result;
    }

    public void setResult(LastAddressBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so an instance can be created without an enclosing LastAddressResult.
     */
    public static class LastAddressBean {
        private String address;
        private String addressId;
        private String addressType;
        private String cneeName;
        private String cneeTel;
        private String houseNum;
        /**
         * Latitude and longitude are stored as strings, so a caller must convert them before any
         * map or distance math and must handle null or malformed values.
         */
        private String latitude;
        private String lbsName;
        private String longitude;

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

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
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

    }
}
