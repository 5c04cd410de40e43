/*
 * Pairs a favorites_id with a favorites_title, both as text; the accessors keep the underscore
 * spelling of each field.
 */
package com.norsalia.qiqi.users.beans;

public class TaoBaoTypeBean {
    private String favorites_id;
    private String favorites_title;

    public String getFavorites_id() {
        return favorites_id;
    }

    public void setFavorites_id(String favorites_id) {
        this.favorites_id = favorites_id;
    }

    public String getFavorites_title() {
        return favorites_title;
    }

    public void setFavorites_title(String favorites_title) {
        this.favorites_title = favorites_title;
    }

}
