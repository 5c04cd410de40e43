/*
 * Extends the package's top-level ResultBean, implements Serializable, and adds a result of the
 * nested ResultBean type. That nested bean holds activityId, getId, two coupon flags, isMember and
 * two coupon amounts, all Strings with plain accessors.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class MemberInfoResult extends com.norsalia.qiqi.users.beans.ResultBean implements Serializable{

    /**
     * Refers to the nested ResultBean, whose name hides the superclass within this file.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * The fields below have no access modifier, so code in the same package can read and write
     * them without the accessors.
     */
    public static class ResultBean implements Serializable {

        String activityId;
        /**
         * A field named getId, so its accessors come out as getGetId and setGetId.
         */
        String getId;
        String hasMemberCoupon;
        String hasShopCoupon;
        String isMember;

        /**
         * Both amounts are Strings; parse them before comparing or adding.
         */
        String memberCouponAmount;
        String shopCouponAmount;


        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getHasShopCoupon() {
            return hasShopCoupon;
        }

        public void setHasShopCoupon(String hasShopCoupon) {
            this.hasShopCoupon = hasShopCoupon;
        }

        public String getHasMemberCoupon() {
            return hasMemberCoupon;
        }

        public void setHasMemberCoupon(String hasMemberCoupon) {
            this.hasMemberCoupon = hasMemberCoupon;
        }

        public String getMemberCouponAmount() {
            return memberCouponAmount;
        }

        public void setMemberCouponAmount(String memberCouponAmount) {
            this.memberCouponAmount = memberCouponAmount;
        }

        public String getShopCouponAmount() {
            return shopCouponAmount;
        }

        public void setShopCouponAmount(String shopCouponAmount) {
            this.shopCouponAmount = shopCouponAmount;
        }

        public String getGetId() {
            return getId;
        }

        public void setGetId(String getId) {
            this.getId = getId;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

    }
}
