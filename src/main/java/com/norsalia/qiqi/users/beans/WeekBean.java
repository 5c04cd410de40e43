package com.norsalia.qiqi.users.beans;

/**
 * Public fields are read and set directly; only name also has a getter.
 */
public class WeekBean {
    public String name;
    public int state;
    public String time;

    public String getName() {
        return name;
    }

}
