/*
 * Holds one orderId as text, which is null until setOrderId runs.
 */
package com.norsalia.qiqi.users.beans;

public class WaimaiOrderBean {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

}
