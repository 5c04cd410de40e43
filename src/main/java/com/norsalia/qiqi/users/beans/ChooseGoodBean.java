/*
 * Mutable pair of a details identifier and an item quantity, filled through the setters.
 */
package com.norsalia.qiqi.users.beans;

public class ChooseGoodBean {
    private String detailsId;
    /**
     * Primitive int, so it reads 0 until setQuantity is called; nothing here rejects negative
     * values.
     */
    private int quantity;

    public String getDetailsId() {
        return detailsId;
    }

    public void setDetailsId(String detailsId) {
        this.detailsId = detailsId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

}
