/*
 * Holds one picture string with a getter and setter; it is null until set.
 */
package com.norsalia.qiqi.users.beans;

public class PictureListBean {
    private String picture;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
