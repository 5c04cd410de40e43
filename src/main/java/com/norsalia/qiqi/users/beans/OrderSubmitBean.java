/*
 * Public-field response holder. It and its nested ResultBean are both Serializable, and every
 * field is a String that stays null until assigned.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class OrderSubmitBean implements Serializable {
    public ResultBean result;
    public String resultcode;
    public String resultdesc;
    public String changedfreight;

    public static class ResultBean implements Serializable{
        public String orderCode;//订单编号
        public String orderId;//订单ID
    }

}
