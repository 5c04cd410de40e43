/*
 * Enum of two delivery modes, each storing a String code, "1" or "2".
 */
package com.norsalia.qiqi.users.beans;

/**
 * 描述：请求传递的方式
 */
public enum DeliveryType {
    PLATFORM("1"),//平台配送
    SELF("2");//商家自配

    private String type;

    DeliveryType(String t) {
        this.type=t;
        }
}
