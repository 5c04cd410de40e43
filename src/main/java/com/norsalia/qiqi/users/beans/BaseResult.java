/*
 * Extends ResultBean with a nested BaseResultBean holding three rate strings and an isPayed flag,
 * all copied as text with no parsing. In the sample above, rates carry seven decimals, such as
 * "0.0500000". They need parsing, for example with BigDecimal, before any arithmetic.
 */
package com.norsalia.qiqi.users.beans;

public class BaseResult extends ResultBean {

    /**
     * result : {"firstFirstUserRate":"0.5000000","firstUserRate":"0.5000000","isPayed":"1","rebateRate":"0.0500000"}
     * resultcode : 200
     * resultdesc : SUCCESS
     */


    private BaseResultBean result;


    public BaseResultBean getResult() {
        return result;
    }

    public void setResult(BaseResultBean result) {
        this.result = result;
    }


    /**
     * Static nested, so it can be created without an enclosing BaseResult.
     */
    public static class BaseResultBean {
        /**
         * firstFirstUserRate : 0.5000000
         * firstUserRate : 0.5000000
         * isPayed : 1
         * rebateRate : 0.0500000
         */

        private String firstFirstUserRate;
        private String firstUserRate;
        /**
         * Text such as "1" in the sample, not a boolean, so compare it as a string.
         */
        private String isPayed;
        private String rebateRate;

        public String getFirstFirstUserRate() {
            return firstFirstUserRate;
        }

        public void setFirstFirstUserRate(String firstFirstUserRate) {
            this.firstFirstUserRate = firstFirstUserRate;
        }

        public String getFirstUserRate() {
            return firstUserRate;
        }

        public void setFirstUserRate(String firstUserRate) {
            this.firstUserRate = firstUserRate;
        }

        public String getRebateRate() {
            return rebateRate;
        }

        public void setRebateRate(String rebateRate) {
            this.rebateRate = rebateRate;
        }

        public String getIsPayed() {
            return isPayed;
        }

        public void setIsPayed(String isPayed) {
            this.isPayed = isPayed;
        }
    }
}
