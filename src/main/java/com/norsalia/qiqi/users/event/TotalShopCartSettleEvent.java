/*
 * Pairs a ShopCar.ShopCarListWrapper with a settle flag, and both can be changed through setters.
 * The no-argument constructor leaves the wrapper null and the flag false. A receiver must
 * therefore check the wrapper for null before using it.
 */
package com.norsalia.qiqi.users.event;

import com.norsalia.qiqi.users.base.ShopCar;

/**
 * 结算事件，方便外界调用结算
 */

public class TotalShopCartSettleEvent {

    private ShopCar.ShopCarListWrapper wrapper;

    //是否能下单
    private boolean couldBeSettled = false;

    public TotalShopCartSettleEvent() {
    }

    public TotalShopCartSettleEvent(ShopCar.ShopCarListWrapper wrapper, boolean couldBeSettled) {
        this.wrapper = wrapper;
        this.couldBeSettled = couldBeSettled;
    }

    public ShopCar.ShopCarListWrapper getWrapper() {
        return wrapper;
    }

    public void setWrapper(ShopCar.ShopCarListWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public boolean isCouldBeSettled() {
        return couldBeSettled;
    }

    public void setCouldBeSettled(boolean couldBeSettled) {
        this.couldBeSettled = couldBeSettled;
    }
}
