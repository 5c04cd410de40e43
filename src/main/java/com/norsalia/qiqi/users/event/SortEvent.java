/*
 * Pairs two public, mutable strings; the constructor takes name before type.
 */
package com.norsalia.qiqi.users.event;

/**
 * 销量、评价排序
 */

public class SortEvent {

    public String type;

    public String name;

    public SortEvent(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
