/*
 * Mutable holder of one String id, which stays null until setFuliId stores a value.
 */
package com.norsalia.qiqi.users.beans;

public class FuLiBean {

    private String fuliId;

    public String getFuliId() {
        return fuliId;
    }

    public void setFuliId(String fuliId) {
        this.fuliId = fuliId;
    }
}
