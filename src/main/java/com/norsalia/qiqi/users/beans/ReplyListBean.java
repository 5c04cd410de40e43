/*
 * Mutable holder for one reply: eight String fields, covering the ids and names of two users, the
 * reply text, a type and the flag isSelfReply, each with a plain getter and setter that store
 * values unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class ReplyListBean {
    private String beReplyName;
    private String beReplyUserId;
    private String content;
    /**
     * Flag kept as a String rather than a boolean, so test it by comparing text, calling equals on
     * the literal so that a null value does not throw NullPointerException.
     */
    private String isSelfReply;
    private String replyId;
    private String replyName;
    private String replyType;
    private String userId;

    public String getBeReplyName() {
        return beReplyName;
    }

    public void setBeReplyName(String beReplyName) {
        this.beReplyName = beReplyName;
    }

    public String getBeReplyUserId() {
        return beReplyUserId;
    }

    public void setBeReplyUserId(String beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIsSelfReply() {
        return isSelfReply;
    }

    public void setIsSelfReply(String isSelfReply) {
        this.isSelfReply = isSelfReply;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
