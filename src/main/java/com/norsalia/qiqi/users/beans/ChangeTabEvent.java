/*
 * Event carrying one tab index, fixed at construction because there is no setter.
 */
package com.norsalia.qiqi.users.beans;

public class ChangeTabEvent {

    private int showIndex = 0;



    public ChangeTabEvent(int showIndex){
        this.showIndex = showIndex;
    }

    public int getShowIndex() {
        return showIndex;
    }
}
