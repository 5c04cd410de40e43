package com.norsalia.qiqi.users.event;

/**
 * Number of unread city circle messages, shown as the circle tab's badge.
 */
public class NewSayMsgCountEvent {

    private int count;

    public NewSayMsgCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
