/*
 * Holder whose result nests the money, distance and weight fields of an order: basic, time,
 * special, discount and total amounts, plus fee, distance, picture, weight fields and a numeric
 * type. The class extends nothing, so there is no resultcode to check before reading result.
 */
package com.norsalia.qiqi.users.beans;

public class RunHomeResultBean {
    /**
     * Null until setResult is called; guard against it before reading any amount.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Every amount is a String, so no total is computed here; a sum must parse each part, e.g.
         * "8" plus "2.5" as BigDecimal gives 10.5, and nothing checks that totalAmount equals such
         * a sum.
         */
        private String basicAmount;
        private String distance;
        private String fee;
        private String picture;
        private String specialName;
        private String specialPrice;
        private String timeAmount;
        private String totalAmount;
        /**
         * The only int field; it reads 0 when never set, so a 0 cannot be told apart from a
         * missing value.
         */
        private int type;
        private String weightAdd;
        private String weightChoose;
        private String youhuiPrice;

        public String getBasicAmount() {
            return basicAmount;
        }

        public void setBasicAmount(String basicAmount) {
            this.basicAmount = basicAmount;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getSpecialName() {
            return specialName;
        }

        public void setSpecialName(String specialName) {
            this.specialName = specialName;
        }

        public String getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
        }

        public String getTimeAmount() {
            return timeAmount;
        }

        public void setTimeAmount(String timeAmount) {
            this.timeAmount = timeAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getWeightAdd() {
            return weightAdd;
        }

        public void setWeightAdd(String weightAdd) {
            this.weightAdd = weightAdd;
        }

        public String getWeightChoose() {
            return weightChoose;
        }

        public void setWeightChoose(String weightChoose) {
            this.weightChoose = weightChoose;
        }

        public String getYouhuiPrice() {
            return youhuiPrice;
        }

        public void setYouhuiPrice(String youhuiPrice) {
            this.youhuiPrice = youhuiPrice;
        }

    }
}
