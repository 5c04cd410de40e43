/*
 * Extends ResultBean with a result field holding an AccountInfoBean, which carries the account's
 * money figures. The nested bean is plain getter and setter state with no checks or conversion.
 * Each amount stays the exact string the reply supplied, such as "0.0000000" with seven decimals
 * in the sample above. Callers that do arithmetic must parse these strings themselves and allow
 * for null.
 */
package com.norsalia.qiqi.users.beans;

public class AccountInfoResult extends ResultBean {

    /**
     * result : {"amount":"0.0000000","balance":"0.0000000","extracting":"0.0000000","userMinDrawmoney":"5.0000000"}
     * resultcode : 200
     * resultdesc : SUCCESS
     */


    private AccountInfoBean result;


    public AccountInfoBean getResult() {
        return result;
    }

    public void setResult(AccountInfoBean result) {
        this.result = result;
    }


    /**
     * Static nested, so it can be created without an enclosing AccountInfoResult instance.
     */
    public static class AccountInfoBean {
        /**
         * amount : 0.0000000
         * balance : 0.0000000
         * extracting : 0.0000000
         * userMinDrawmoney : 5.0000000
         */

        private String amount;//总余额
        private String balance;//账户余额
        private String extracting;//提现中
        /**
         * localAmount, readySettle, allExtract and allMake do not appear in the sample payload
         * above, so they keep their default null unless something sets them.
         */
        private String localAmount;//当前省份的余额
        private String readySettle;//待结算
        private String allExtract;//已提现
        /**
         * Kept as text like the other figures; the sample value is "5.0000000", which must be
         * parsed before comparing it with a requested amount.
         */
        private String userMinDrawmoney;


        private String allMake;//累计赚到

        public String getLocalAmount() {
            return localAmount;
        }

        public void setLocalAmount(String localAmount) {
            this.localAmount = localAmount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getExtracting() {
            return extracting;
        }

        public void setExtracting(String extracting) {
            this.extracting = extracting;
        }

        public String getReadySettle() {
            return readySettle;
        }

        public void setReadySettle(String readySettle) {
            this.readySettle = readySettle;
        }

        public String getAllExtract() {
            return allExtract;
        }

        public void setAllExtract(String allExtract) {
            this.allExtract = allExtract;
        }

        public String getUserMinDrawmoney() {
            return userMinDrawmoney;
        }

        public void setUserMinDrawmoney(String userMinDrawmoney) {
            this.userMinDrawmoney = userMinDrawmoney;
        }

        public String getAllMake() {
            return allMake;
        }

        public void setAllMake(String allMake) {
            this.allMake = allMake;
        }
    }
}
