/*
 * Extends the package's top-level ResultBean and adds a result of the nested ResultBean type. The
 * superclass carries its full package name because the nested class here has the same short name.
 * The nested bean holds member flags, amounts, subsidy ratios, an end time, a message and a list
 * of CouponsBean, each reached through a plain getter and setter. Every value except the coupon
 * list is a String, so callers must parse amounts and compare flags as text.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class MemberConfigResultBean extends com.norsalia.qiqi.users.beans.ResultBean {

    /**
     * Refers to the nested ResultBean below, not the superclass of the same name.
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
         * couponAmountPerXday and couponCountPerXday are Strings, so a value such as "10" must be
         * parsed before it can be summed.
         */
        private String couponAmountPerXday;
        private String couponCountPerXday;
        /**
         * isMember, isOpenMember and isCityOpenMember are three separate text flags, and each is
         * null until set.
         */
        private String isMember;
        private String isOpenMember;
        /**
         * The two subsidy ratios are stored as text exactly as given; nothing here scales or
         * converts them.
         */
        private String subsidyRatioCity;
        private String subsidyRatioXt;
        private String memberEndTime;
        private String isCityOpenMember;
        private String singleAmount;
        private String id;
        private String monthAmount;

        /**
         * Null until setCoupons is called. The getter returns the same list it holds, so changes
         * made to it show up in this bean.
         */
        private List<CouponsBean> coupons;

        public String getSingleAmount() {
            return singleAmount;
        }

        public void setSingleAmount(String singleAmount) {
            this.singleAmount = singleAmount;
        }

        /**
         * Declared between methods, which Java allows. It has no initializer, so it is null until
         * set.
         */
        private String memberCouponMsg; //特权描述


        public String getIsCityOpenMember() {
            return isCityOpenMember;
        }

        public void setIsCityOpenMember(String isCityOpenMember) {
            this.isCityOpenMember = isCityOpenMember;
        }

        public String getMemberEndTime() {
            return memberEndTime;
        }

        public void setMemberEndTime(String memberEndTime) {
            this.memberEndTime = memberEndTime;
        }

        public String getMemberCouponMsg() {
            return memberCouponMsg;
        }

        public void setMemberCouponMsg(String memberCouponMsg) {
            this.memberCouponMsg = memberCouponMsg;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getIsOpenMember() {
            return isOpenMember;
        }

        public void setIsOpenMember(String isOpenMember) {
            this.isOpenMember = isOpenMember;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMonthAmount() {
            return monthAmount;
        }

        public void setMonthAmount(String monthAmount) {
            this.monthAmount = monthAmount;
        }


        public String getSubsidyRatioXt() {
            return subsidyRatioXt;
        }

        public void setSubsidyRatioXt(String subsidyRatioXt) {
            this.subsidyRatioXt = subsidyRatioXt;
        }

        public String getSubsidyRatioCity() {
            return subsidyRatioCity;
        }

        public void setSubsidyRatioCity(String subsidyRatioCity) {
            this.subsidyRatioCity = subsidyRatioCity;
        }

        public String getCouponCountPerXday() {
            return couponCountPerXday;
        }

        public void setCouponCountPerXday(String couponCountPerXday) {
            this.couponCountPerXday = couponCountPerXday;
        }

        public String getCouponAmountPerXday() {
            return couponAmountPerXday;
        }

        public void setCouponAmountPerXday(String couponAmountPerXday) {
            this.couponAmountPerXday = couponAmountPerXday;
        }

        public List<CouponsBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<CouponsBean> coupons) {
            this.coupons = coupons;
        }

        /**
         * One coupon entry with amount, id and status, all Strings with plain accessors.
         */
        public static class CouponsBean {
            private String amount;
            private String id;
            private String status;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
