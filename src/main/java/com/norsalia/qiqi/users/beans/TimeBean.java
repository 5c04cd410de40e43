/*
 * Holds a public name and a public int state that starts at 0.
 */
package com.norsalia.qiqi.users.beans;

public class TimeBean {
    public String name;
    public int state;

    public String getName() {
        return name;
    }

}
