/*
 * Plain pair of strings, an icon and a name, each set and read through a setter and getter with no
 * checks.
 */
package com.norsalia.qiqi.users.beans;

public class ServiceBean {
    private String icon;
    private String name;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
