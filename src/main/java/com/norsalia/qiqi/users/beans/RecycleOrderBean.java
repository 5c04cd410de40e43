/*
 * Holds one list entry for an order as five strings: orderId, status, typeName, weight and isFree.
 * RecycleResultBean carries lists of these entries.
 */
package com.norsalia.qiqi.users.beans;

public class RecycleOrderBean {
    private String isFree;
    private String orderId;
    /**
     * status and isFree are Strings, so tests on them use equals on the text; weight is also text
     * and needs parsing before any arithmetic.
     */
    private String status;
    private String typeName;
    private String weight;

    public String getIsFree() {
        return isFree;
    }

    public void setIsFree(String isFree) {
        this.isFree = isFree;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

}
