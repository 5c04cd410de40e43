/*
 * Carries one boolean flag that is fixed when the object is built and read back through isShow.
 */
package com.norsalia.qiqi.users.beans;

public class IsShowTransEvent {
    private boolean show;

    public IsShowTransEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

}
