/*
 * Carries a result with a list of Info entries plus resultcode and resultdesc text, all as public
 * fields that are read and written directly; Info has a getter only for couponId.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class CouponListBean {
    public Result result;
    public String resultcode;
    public String resultdesc;

    public static class Result {
        public List<Info> list;

        public static class Info {
            public String amount;
            public String couponId;
            public int state;
            public String thresholdAmount;
            public String userGetId;

            public String getCouponId() {
                return couponId;
            }

        }
    }
}
