/*
 * Holds three strings, name, type and typeId, each null until set; no check links type to typeId,
 * so keeping them consistent is up to the caller.
 */
package com.norsalia.qiqi.users.beans;

public class GroupTipBean {
    private String name;
    private String type;
    private String typeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

}
