/*
 * Holds a server reply whose payload is one CustBean of location fields: city and district names,
 * matching ad codes, a customer ad code, a customer id and a center point. The outer class adds
 * only the typed result on top of ResultBean. CustBean is a plain mutable holder whose getters
 * return exactly what the setters stored.
 */
package com.norsalia.qiqi.users.beans;

/**
 * Description: 接收服务器返回的地址信息的类
 */

public class CustBeanResult extends ResultBean {

    /**
     * Null until setResult runs, so callers must check it before reading any CustBean field.
     */
    private CustBean result;

    public CustBean getResult() {
        return result;
    }

    public void setResult(CustBean result) {
        this.result = result;
    }

    public static class CustBean {

        /**
         * Kept as one String; nothing here splits or parses it.
         */
        private String centerPoint;
        private String custAdCode;
        private String custId;
        private String cityName;
        private String districtName;
        /**
         * Each name field has its own ad code field, and no code here keeps a name and its code in
         * step.
         */
        private String cityAdCode;
        private String districtAdCode;

        public String getCenterPoint() {
            return centerPoint;
        }

        public void setCenterPoint(String centerPoint) {
            this.centerPoint = centerPoint;
        }

        public String getCustAdCode() {
            return custAdCode;
        }

        public void setCustAdCode(String custAdCode) {
            this.custAdCode = custAdCode;
        }

        public String getCustId() {
            return custId;
        }

        public void setCustId(String custId) {
            this.custId = custId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }

        public String getCityAdCode() {
            return cityAdCode;
        }

        public void setCityAdCode(String cityAdCode) {
            this.cityAdCode = cityAdCode;
        }

        public String getDistrictAdCode() {
            return districtAdCode;
        }

        public void setDistrictAdCode(String districtAdCode) {
            this.districtAdCode = districtAdCode;
        }
    }
}
