/*
 * Holds four public, mutable int counters: waitPayCount, inProgressCount, waitCommentCount and
 * refundingCount. The constructor sets all four together.
 */
package com.norsalia.qiqi.users.event;

public class AllOrderCount {

    public int waitPayCount;

    public int inProgressCount;

    public int waitCommentCount;

    public int refundingCount;

    public AllOrderCount(int waitPayCount, int inProgressCount, int waitCommentCount, int refundingCount) {
        this.waitPayCount = waitPayCount;
        this.inProgressCount = inProgressCount;
        this.waitCommentCount = waitCommentCount;
        this.refundingCount = refundingCount;
    }
}
