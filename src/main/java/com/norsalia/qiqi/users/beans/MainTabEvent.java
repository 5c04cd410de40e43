/*
 * An event carrying one int type, set only in the constructor and read through getType.
 */
package com.norsalia.qiqi.users.beans;

public class MainTabEvent {

    private int type;

    public MainTabEvent(int type){

        this.type = type;
    }

    public int getType(){
        return type;
    }
}
