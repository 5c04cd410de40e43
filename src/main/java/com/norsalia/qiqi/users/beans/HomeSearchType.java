/*
 * Enumerates search categories, each carrying a query code string and a display name string passed
 * to its constructor.
 */
package com.norsalia.qiqi.users.beans;

public enum HomeSearchType {
    /**
     * Codes run from "0" to "7" in declaration order, so PINDUODUO.getQueryType() returns "7";
     * while that order is kept, each code matches its constant's ordinal().
     */
    ALL("0", "全部"),
    WAIMAI("1", "外卖"),
    GROUP("2", "团购"),
    COLLAGE("3", "拼团"),
    CHOP_DOWN_PRICE("4", "砍价团"), SHOP("5", "店铺"), TAOBAO("6", "淘宝"), PINDUODUO("7", "拼多多");

    private String queryType;
    private String typeName;

    HomeSearchType(String queryType, String typeName) {
        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
