/*
 * Pairs a typeId with a typeName, both plain strings that read as null until set; nothing here
 * keeps the two consistent.
 */
package com.norsalia.qiqi.users.beans;

public class FeedBackBean {
    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
