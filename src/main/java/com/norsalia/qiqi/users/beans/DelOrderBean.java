/*
 * Reply holder whose result carries an order type and an add time as Strings.
 */
package com.norsalia.qiqi.users.beans;

//订单删除bean
public class DelOrderBean {

    public String resultcode;
    public String resultdesc;
    public Result result;


    public static class Result{

        public String orderType;
        public String addTime;


    }
}
