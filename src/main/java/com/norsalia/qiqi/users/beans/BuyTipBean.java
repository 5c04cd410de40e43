/*
 * Pairs a title string and a content string for one buy note; both stay null until set and are
 * stored unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class BuyTipBean {
    private String buyNoteContent;
    private String buyNoteTitle;

    public String getBuyNoteContent() {
        return buyNoteContent;
    }

    public void setBuyNoteContent(String buyNoteContent) {
        this.buyNoteContent = buyNoteContent;
    }

    public String getBuyNoteTitle() {
        return buyNoteTitle;
    }

    public void setBuyNoteTitle(String buyNoteTitle) {
        this.buyNoteTitle = buyNoteTitle;
    }

}
