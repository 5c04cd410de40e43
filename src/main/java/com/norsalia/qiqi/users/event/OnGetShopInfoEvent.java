/*
 * Carries three shop flags: closed, in business and pre-delivery open. The no-argument constructor
 * leaves all three false. Only the closed flag has a setter, so the other two stay as first built.
 */
package com.norsalia.qiqi.users.event;

/**
 * 获取到店铺详情
 */

public class OnGetShopInfoEvent {

    private boolean isShopClosed;
    private boolean isInBusiness;
    private boolean isOpenPreDelivery;

    public OnGetShopInfoEvent() {
    }

    public OnGetShopInfoEvent(boolean isShopClosed, boolean isInBusiness, boolean isOpenPreDelivery) {
        this.isShopClosed = isShopClosed;
        this.isInBusiness = isInBusiness;
        this.isOpenPreDelivery = isOpenPreDelivery;
    }

    public boolean isInBusiness() {
        return isInBusiness;
    }

    public boolean isOpenPreDelivery() {
        return isOpenPreDelivery;
    }

    public boolean isShopClosed() {
        return isShopClosed;
    }

    public void setShopClosed(boolean shopClosed) {
        isShopClosed = shopClosed;
    }
}
