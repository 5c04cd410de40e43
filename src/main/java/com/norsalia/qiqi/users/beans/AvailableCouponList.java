/*
 * Holds one ArrayList of UserCouponBo, stored and returned as the same list object rather than a
 * copy.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.util.ArrayList;

public class AvailableCouponList {
    private ArrayList<UserCouponBo> list;

    public ArrayList<UserCouponBo> getList() {
        return list;
    }

    public void setList(ArrayList<UserCouponBo> list) {
        this.list = list;
    }

}
