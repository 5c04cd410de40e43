/*
 * Selectable report reason: the reason text plus a check flag that stays false until
 * setCheck(true) is called.
 */
package com.norsalia.qiqi.users.beans;

public class ReportBean {
    private boolean check;
    private String reason;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

}
