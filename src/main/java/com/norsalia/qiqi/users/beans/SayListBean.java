/*
 * Mutable holder for one post: author details, content text, counts, flags, a list of
 * ReplyListBean replies and a ShareInfoBean with share data. Every scalar field is a String,
 * counts and yes/no flags included, and each setter stores its argument unchanged.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SayListBean {
    private String addTime;
    /**
     * Counts are text; to change one, parse, adjust and write back, e.g. likeCount "12" gives
     * Integer.parseInt("12") + 1 = 13, and setLikeCount(String.valueOf(13)) stores "13"; a null or
     * non-numeric value makes parseInt throw NumberFormatException.
     */
    private String commentCount;
    private String content;
    private String deviceType;
    /**
     * Spelled enlosureType in the field, getter and setter alike; renaming only one of them would
     * make the property names disagree.
     */
    private String enlosureType;
    private String headPortrait;
    /**
     * isComment, isLike, isMember, isOfficial, isSelf and isTop are String flags, not booleans, so
     * compare them as text and allow for null.
     */
    private String isComment;
    private String isLike;
    private String isMember;
    private String isOfficial;
    private String isSelf;
    private String isTop;
    private String level;
    private String likeCount;
    private String nickName;
    private String picture;
    private String relId;
    /**
     * getReplyList returns this same list object, so adding or removing through it changes the
     * bean; it stays null until setReplyList is called.
     */
    private List<ReplyListBean> replyList;
    private String sayId;
    private String sex;
    /**
     * Share data nested as its own bean; it is null until set, so guard before reading shareUrl or
     * any other share field.
     */
    private ShareInfoBean shareInfo;
    /**
     * userId is a String like every other id here, so compare ids with equals rather than ==.
     */
    private String userId;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getEnlosureType() {
        return enlosureType;
    }

    public void setEnlosureType(String enlosureType) {
        this.enlosureType = enlosureType;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsOfficial() {
        return isOfficial;
    }

    public void setIsOfficial(String isOfficial) {
        this.isOfficial = isOfficial;
    }

    public String getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(String isSelf) {
        this.isSelf = isSelf;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRelId() {
        return relId;
    }

    public void setRelId(String relId) {
        this.relId = relId;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public String getSayId() {
        return sayId;
    }

    public void setSayId(String sayId) {
        this.sayId = sayId;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
