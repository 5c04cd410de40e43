/*
 * Event wrapping one chosen UserCouponBo; the constructor does not check its argument, so the
 * getter may return null.
 */
package com.norsalia.qiqi.users.beans;

public class ChoosedPintuanCouponEvent {
    private UserCouponBo choosedUserCouponBo;

    public ChoosedPintuanCouponEvent(UserCouponBo choosedUserCouponBo) {
        this.choosedUserCouponBo = choosedUserCouponBo;
    }

    public UserCouponBo getChoosedUserCouponBo() {
        return choosedUserCouponBo;
    }

}
