/*
 * Serializable record of one comment as strings and picture lists, including a second set of
 * content, picture and reply fields that parallel the first. Nothing here relates the two sets;
 * each field has its own getter and setter.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.io.Serializable;

/**
 * Serialization also covers the two List fields, so the list objects stored in them must
 * themselves be serializable or writing the bean fails.
 */
public class CommentBean implements Serializable {
    private String addTime;
    private String concatSpecs;
    private String content;
    /**
     * content1, pictures1 and replyContent1 mirror content, pictures and replyContent and are
     * stored separately from them.
     */
    private String content1;
    /**
     * Kept as a ready-made string; nothing here computes it from addTime.
     */
    private String difTime;
    private String headPortrait;
    /**
     * A string rather than a boolean, so callers compare its text.
     */
    private String isMember;
    private String nickname;
    /**
     * The getters return the stored list itself, so changes made through a returned list are seen
     * by this bean.
     */
    private List<String> pictures;
    private List<String> pictures1;
    private String replyContent;
    private String replyContent1;

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getConcatSpecs() {
        return concatSpecs;
    }

    public void setConcatSpecs(String concatSpecs) {
        this.concatSpecs = concatSpecs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getDifTime() {
        return difTime;
    }

    public void setDifTime(String difTime) {
        this.difTime = difTime;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getPictures() {
        return pictures;
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }

    public List<String> getPictures1() {
        return pictures1;
    }

    public void setPictures1(List<String> pictures1) {
        this.pictures1 = pictures1;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyContent1() {
        return replyContent1;
    }

    public void setReplyContent1(String replyContent1) {
        this.replyContent1 = replyContent1;
    }

}
