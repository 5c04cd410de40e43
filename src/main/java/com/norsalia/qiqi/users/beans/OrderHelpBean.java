/*
 * Holds one order-help message with its title, content, description, picture, send time, a
 * relation id and goods and shop type strings. Every field is a plain String with a getter and
 * setter, and no field is checked or derived.
 */
package com.norsalia.qiqi.users.beans;

public class OrderHelpBean {
    private String content;
    private String goodsType;
    private String messageDescription;
    private String picture;
    /**
     * relationId is stored as a String id with no link to any object here; resolving it is up to
     * the caller.
     */
    private String relationId;
    /**
     * sendTime is a String, so time ordering or formatting needs parsing first.
     */
    private String sendTime;
    /**
     * goodsType and shopType are strings, so callers branch on them by string comparison and must
     * allow for null.
     */
    private String shopType;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getMessageDescription() {
        return messageDescription;
    }

    public void setMessageDescription(String messageDescription) {
        this.messageDescription = messageDescription;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
