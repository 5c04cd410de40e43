/*
 * Pairs each constant with a String code and a label. Codes are text running from "2" to "29" with
 * gaps such as 13 to 15 and 19, and no method here maps a code back to its constant.
 */
package com.norsalia.qiqi.users.beans;

/**
 * 描述：利用枚举类表达广告位参数代表的含义
 */
public enum EnlosureType {
    /**
     * The code is null, so getType() on DEFAULT returns null and a comparison must tolerate that,
     * e.g. "2".equals(getType()).
     */
    DEFAULT(null, "默认"),

    WAIMAI("2", "外卖商家"),

    TUANGOU("3", "团购商家"),

    ACTIVITY("4", "wap活动"),

    MONEY("5", "分享红包"),

    PINSHOP("6", "拼团商家"),

    PINGOOD("7", "拼团商品"),

    KANSHOP("8", "砍团商家"),

    KANGOOD("9", "砍团商品"),

    PINGROUP("10", "拼团团页面"),

    SHARETCKJ("11", "邀请同城砍价"),

    SHAREKT("12", "邀请砍团"),

    SHARESJRZ("16", "商家入驻"),

    SHAREQSBM("17", "骑手报名"),

    SHARESJDL("18", "商家代理"),

    PINDUODUO("20", "拼多多"),

    ERSHOU("21", "二手物品"),

    ZHAOPIN("22", "招聘"),

    QIUZHI("23", "求职"),

    SHOUFANG("24", "售房"),

    ZUFANG("25", "租房"),

    CARREN("26", "车找人"),

    RENCAR("27", "人找车"),

    YELLOWPAGE("28", "便民黄页"),

    WAIMAIGOODS("29", "外卖商品");

    private String type;
    private String name;

    EnlosureType(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    /**
     * setType and setName change the single shared constant, so every user of that constant sees
     * the change for the rest of the run.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
