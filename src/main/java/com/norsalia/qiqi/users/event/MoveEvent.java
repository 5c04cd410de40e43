/*
 * Carries one public, mutable int type set by the constructor.
 */
package com.norsalia.qiqi.users.event;

public class MoveEvent {

    public int type;

    public MoveEvent(int type) {
        this.type = type;
    }
}
