/*
 * Event object carrying a fans count and a fans type; the fields are public and also have
 * accessors.
 */
package com.norsalia.qiqi.users.beans;

public class ChangeFansCountEvent {

    public int fansCount;//粉丝数
    public int fansType;//粉丝类型 1达人 2用户

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getFansType() {
        return fansType;
    }

    public void setFansType(int fansType) {
        this.fansType = fansType;
    }

    /**
     * Takes the type first and then the count, the reverse of the field order. Since both are int,
     * swapped arguments still compile.
     */
    public ChangeFansCountEvent(int fansType, int fansCount) {
        this.fansCount = fansCount;
        this.fansType = fansType;
    }
}
