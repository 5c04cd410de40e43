/*
 * Carries one tab index. It is fixed at construction and can only be read afterwards.
 */
package com.norsalia.qiqi.users.event;

public class ChangeRecycleTabEvent {

    private int showIndex = 0;

    public ChangeRecycleTabEvent(int showIndex) {
        this.showIndex = showIndex;
    }

    public int getShowIndex() {
        return showIndex;
    }
}
