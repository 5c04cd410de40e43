package com.norsalia.qiqi.users.event;

/**
 * "Use" tapped on a coupon. couponType "1" is a platform coupon that opens the business home of
 * businessType (1 takeout, 2 group buy, ...); any other type belongs to the shop shopId.
 */
public class CouponUserEvent {

    private String couponType;
    private int businessType;
    private String shopId;

    public CouponUserEvent(String couponType, int businessType, String shopId) {
        this.couponType = couponType;
        this.businessType = businessType;
        this.shopId = shopId;
    }

    public String getCouponType() {
        return couponType;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getShopId() {
        return shopId;
    }
}
