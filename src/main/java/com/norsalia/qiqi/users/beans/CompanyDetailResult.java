/*
 * Response model for one company profile: address, description, logo, phone, coordinates and
 * collection state, all held as strings inside a nested result object.
 */
package com.norsalia.qiqi.users.beans;

public class CompanyDetailResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Every field is a string and starts null; the class only stores values and does no parsing or
     * checks.
     */
    public static class ResultBean {
        private String address;
        /**
         * A count kept as text; nothing here updates it when isCollection changes.
         */
        private String collectionNum;
        private String descrip;
        private String entId;
        private String entName;
        /**
         * A string rather than a boolean, so callers compare its text.
         */
        private String isCollection;
        /**
         * Coordinates are strings and must be parsed before use, for example latitude "31.2"
         * becomes 31.2 with Double.parseDouble; a null or malformed value makes that call throw.
         */
        private String latitude;
        private String logo;
        /**
         * Stored apart from latitude; nothing here pairs or validates the two.
         */
        private String longitude;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCollectionNum() {
            return collectionNum;
        }

        public void setCollectionNum(String collectionNum) {
            this.collectionNum = collectionNum;
        }

        public String getDescrip() {
            return descrip;
        }

        public void setDescrip(String descrip) {
            this.descrip = descrip;
        }

        public String getEntId() {
            return entId;
        }

        public void setEntId(String entId) {
            this.entId = entId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

    }
}
