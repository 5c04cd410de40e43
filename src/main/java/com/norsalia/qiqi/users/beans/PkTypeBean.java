/*
 * Holds one type entry as four strings: name, picture, pkTypeLevel and typeId. Each getter returns
 * the stored value unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class PkTypeBean {
    private String name;
    private String picture;
    /**
     * A String, not a number, so ordering by level needs parsing; as text, "10" sorts before "2".
     */
    private String pkTypeLevel;
    private String typeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getPkTypeLevel() {
        return pkTypeLevel;
    }

    public void setPkTypeLevel(String pkTypeLevel) {
        this.pkTypeLevel = pkTypeLevel;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

}
