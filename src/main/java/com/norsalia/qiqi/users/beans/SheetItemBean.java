/*
 * Label holder: name is set once by the constructor, and there is no setter.
 */
package com.norsalia.qiqi.users.beans;

public class SheetItemBean {
    private String name;

    public SheetItemBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
