/*
 * Holds one freight value as a string, null until set and stored unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class ChangeFreightResult {
    private String freight;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

}
