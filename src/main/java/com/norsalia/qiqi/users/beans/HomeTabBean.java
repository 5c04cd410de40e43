/*
 * Holds one tab's title and two picture values, one for the checked state and one for the other
 * state; the caller chooses between picture and checkedPicture, since nothing here tracks
 * selection.
 */
package com.norsalia.qiqi.users.beans;

public class HomeTabBean {
    private String checkedPicture;
    private String picture;
    private String title;

    public String getCheckedPicture() {
        return checkedPicture;
    }

    public void setCheckedPicture(String checkedPicture) {
        this.checkedPicture = checkedPicture;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
