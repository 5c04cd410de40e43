/*
 * Carries one boolean. The only constructor overwrites the field's false initialiser, so its
 * argument decides the starting value.
 */
package com.norsalia.qiqi.users.beans;

public class NoDataEvent {
    private boolean isHasData = false;
    public NoDataEvent(boolean isHasData){
        this.isHasData = isHasData;
    }

    public boolean isHasData() {
        return isHasData;
    }

    public void setHasData(boolean hasData) {
        isHasData = hasData;
    }
}
