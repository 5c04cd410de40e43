/*
 * Holds one selectable option as a type and value string pair plus a check flag, which defaults to
 * false until setCheck is called.
 */
package com.norsalia.qiqi.users.beans;

public class MemberBean {
    private boolean check;
    private String type;
    private String value;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
