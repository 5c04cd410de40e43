/*
 * Pairs each order filter with a query code string and a display label; for example, END_FINISH
 * gives code "6".
 */
package com.norsalia.qiqi.users.beans;

//跑腿订单状态枚举
public enum RunOrderType {

    ALL("0","全部"),
    WAIT_PAY("1","待付款"),
    WAIT_USE("2","进行中"),
    END_FINISH("6","已完成"),
    END_REFUND("4","已退款");

    private String  queryType;
    private String typeName;

    RunOrderType(String queryType, String typeName) {
        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Setters change the shared enum constant, so a new value is seen everywhere that constant is
     * used.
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
