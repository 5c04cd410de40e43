/*
 * Holds one message's text, description, id, type, picture, send time, title and URL, all as plain
 * strings with a getter and setter each. Nothing is validated or derived here.
 */
package com.norsalia.qiqi.users.beans;

public class MessageBean {
    private String content;
    private String messageDescription;
    private String messageId;
    /**
     * messageType is a String, so callers branch on it by string comparison and must allow for
     * null.
     */
    private String messageType;
    private String picture;
    /**
     * sendTime is kept as a String, so ordering or formatting by time needs parsing outside this
     * class.
     */
    private String sendTime;
    private String title;
    private String url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
