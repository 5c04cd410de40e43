/*
 * Response model for choosing a city: result holds three separate lists of CityEntity, for cities,
 * districts and hot entries, each set on its own.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class CityEntityListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Nothing here links or deduplicates the three lists, and each getter returns null when its
     * list was never set.
     */
    public static class ResultBean {
        private List<CityEntity> cityList;
        private List<CityEntity> districtList;
        private List<CityEntity> hotList;

        public List<CityEntity> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityEntity> cityList) {
            this.cityList = cityList;
        }

        public List<CityEntity> getDistrictList() {
            return districtList;
        }

        public void setDistrictList(List<CityEntity> districtList) {
            this.districtList = districtList;
        }

        public List<CityEntity> getHotList() {
            return hotList;
        }

        public void setHotList(List<CityEntity> hotList) {
            this.hotList = hotList;
        }

    }
}
