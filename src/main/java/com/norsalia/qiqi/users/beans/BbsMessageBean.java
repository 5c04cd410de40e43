/*
 * Holds one message record as eight string fields, each set and read through a plain accessor with
 * no checks.
 */
package com.norsalia.qiqi.users.beans;

public class BbsMessageBean {
    /**
     * addTime is text as received, not a parsed time, so sorting it as a string only works if its
     * format sorts that way.
     */
    private String addTime;
    private String content;
    private String headPortrait;
    private String nickname;
    /**
     * sayId, sayUserId and userId are separate strings; nothing here links or compares them.
     */
    private String sayId;
    private String sayUserId;
    private String userId;
    /**
     * vertType is a string, so compare its text.
     */
    private String vertType;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSayId() {
        return sayId;
    }

    public void setSayId(String sayId) {
        this.sayId = sayId;
    }

    public String getSayUserId() {
        return sayUserId;
    }

    public void setSayUserId(String sayUserId) {
        this.sayUserId = sayUserId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getVertType() {
        return vertType;
    }

    public void setVertType(String vertType) {
        this.vertType = vertType;
    }

}
