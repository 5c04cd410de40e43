/*
 * Reply holder with a code, a description and a result carrying a String count.
 */
package com.norsalia.qiqi.users.beans;

public class CouponCountBean {

    public String resultcode;
    public String resultdesc;
    public Info result;

    public static class Info {
        public String count;
    }
}
