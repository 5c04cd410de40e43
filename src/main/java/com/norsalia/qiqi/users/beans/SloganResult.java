/*
 * Holds a single text value, info, which is set and read through its plain accessors.
 */
package com.norsalia.qiqi.users.beans;

public class SloganResult {
    private String info;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public static class InfoBean {
    }
}
