/*
 * Holder for one comment filter label: an identifier, a display name and a count string.
 */
package com.norsalia.qiqi.users.beans;

public class CommentTitleBean {
    private String commentId;
    private String commentName;
    private String commentNum;

    /**
     * Leaves all three fields null.
     */
    public CommentTitleBean() {
    }

    /**
     * Argument order is id, count, name, which differs from the field order; swapping the last two
     * compiles without error because all three are strings.
     */
    public CommentTitleBean(String commentId, String commentNum, String commentName) {
        this.commentId = commentId;
        this.commentNum = commentNum;
        this.commentName = commentName;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

}
