/*
 * Maps each order category to a query code from "0" to "4" and a label. For example,
 * WAIT_PAY.getQueryType() returns "1".
 */
package com.norsalia.qiqi.users.beans;

public enum OrderType {

    ALL("0", "全部"),
    WAIT_PAY("1", "待支付"),
    WAIT_USE("2", "待使用"),
    WAIT_REFUND("3", "退款/售后"),
    WAIT_APPRISE("4", "待评价");
    private String queryType;
    private String typeName;

    OrderType(String queryType, String typeName) {

        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Enum constants are shared, so a change here is seen by every holder of that constant
     * afterwards.
     */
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
