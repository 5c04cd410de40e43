/*
 * Extends ResultBean with one typed payload holding rider, shop and user coordinates and a
 * distance, all kept as Strings with plain getters and setters.
 */
package com.norsalia.qiqi.users.beans;

public class RunnerLocationResult extends ResultBean{


    private RunnerLocationBean result;

    public RunnerLocationBean getResult() {
        return result;
    }

    public void setResult(RunnerLocationBean result) {
        this.result = result;
    }

    /**
     * Inner, not static, so each RunnerLocationBean keeps a reference to its enclosing
     * RunnerLocationResult and must be created through one, as outer.new RunnerLocationBean().
     */
    public class RunnerLocationBean {

        /**
         * The coordinate format is not parsed here; callers read the raw strings.
         */
        private String riderCoordinate;
        private String shopCoordinate;
        private String userCoordinate;
        private String distance;


        public String getRiderCoordinate() {
            return riderCoordinate;
        }

        public void setRiderCoordinate(String riderCoordinate) {
            this.riderCoordinate = riderCoordinate;
        }

        public String getShopCoordinate() {
            return shopCoordinate;
        }

        public void setShopCoordinate(String shopCoordinate) {
            this.shopCoordinate = shopCoordinate;
        }

        public String getUserCoordinate() {
            return userCoordinate;
        }

        public void setUserCoordinate(String userCoordinate) {
            this.userCoordinate = userCoordinate;
        }


        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }
    }
}
