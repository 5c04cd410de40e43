/*
 * Holds one public int type, set through its only constructor.
 */
package com.norsalia.qiqi.users.beans;

/**
 * 设置顶部tab实体
 */

public class SetTabBean {

    public SetTabBean( int type) {
        this.type = type;
    }
    public int type;

}
