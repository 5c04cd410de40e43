package com.norsalia.qiqi.users.beans;

/**
 * Carries one int code fixed at construction, with no setter to change it.
 */
public class WxPayEvent {
    private int code;

    public WxPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
