/*
 * Holds the five string values of a push payload, with a plain getter and setter for each and no
 * checks on any of them.
 */
package com.norsalia.qiqi.users.beans;

public class JpushValueBean {
    /**
     * count is kept as a String, so a caller must parse it before using it as a number and handle
     * a null or non-numeric value.
     */
    private String count;
    private String relId;
    private String title;
    private String type;
    private String url;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
