/*
 * Holds a name paired with a typeId, both as text. Both fields start null, and nothing checks
 * them.
 */
package com.norsalia.qiqi.users.beans;

public class WTypeBean {
    private String name;
    private String typeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

}
