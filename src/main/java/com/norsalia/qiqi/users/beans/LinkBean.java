/*
 * Describes a link target with the same text fields as ModelHomeEntrance except picture: an id and
 * type for the content, the link's id, type and content, and a title. Each field is a plain String
 * set and read on its own, and nothing ties the link type to the content it carries.
 */
package com.norsalia.qiqi.users.beans;

public class LinkBean {
    private String contentId;
    private String contentType;
    private String linkContent;
    private String linkId;
    private String linkType;
    private String title;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * contentType can be set here, but this class has no getter for it.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLinkContent() {
        return linkContent;
    }

    public void setLinkContent(String linkContent) {
        this.linkContent = linkContent;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
