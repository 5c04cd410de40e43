/*
 * Carries one public, mutable int type set by the constructor.
 */
package com.norsalia.qiqi.users.event;

public class HomeSearchTypeEvent {

    public int type;

    public HomeSearchTypeEvent(int type) {
        this.type = type;
    }
}
