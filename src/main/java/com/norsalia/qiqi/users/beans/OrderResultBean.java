/*
 * Public-field order response; result, which carries orderId and orderCode, stays null until
 * assigned.
 */
package com.norsalia.qiqi.users.beans;

public class OrderResultBean {

    public Result result;
    public String resultcode;
    public String resultdesc;

    public static class Result {

        public String orderId;
        public String orderCode;
    }
}
