/*
 * Holds one package-private int, type, which reads 0 until set.
 */
package com.norsalia.qiqi.users.beans;

public class TbDetailsBean {

    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
