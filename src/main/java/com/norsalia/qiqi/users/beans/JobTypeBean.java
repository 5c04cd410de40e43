/*
 * Holds a two-level job category as a pair of strings, a first type and a second type, with a
 * getter and setter for each.
 */
package com.norsalia.qiqi.users.beans;

public class JobTypeBean {
    private String firstType;
    private String secondType;

    public String getFirstType() {
        return firstType;
    }

    public void setFirstType(String firstType) {
        this.firstType = firstType;
    }

    public String getSecondType() {
        return secondType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

}
