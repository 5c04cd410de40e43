/*
 * Enum of order query filters, each pairing the code sent as the query type with a display label;
 * for example PAID carries "2".
 */
package com.norsalia.qiqi.users.beans;

public enum BargainType {

    //查询标识（0-全部；1-待支付；2-待使用；4-已退款）
    ALL("0","全部"),WAIT_PAY("1","待支付"),PAID("2","待使用"),REFUNDED("4","已退款");

    private String queryType;

    private String typeName;

    BargainType(String queryType, String typeName) {
        this.queryType = queryType;
        this.typeName = typeName;
    }

    public String getQueryType() {
        return queryType;
    }

    /**
     * Each enum constant exists once per class loader, so this setter changes the value every user
     * of that constant sees afterwards; setTypeName behaves the same way.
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
