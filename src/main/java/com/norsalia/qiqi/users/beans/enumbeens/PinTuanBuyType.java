/*
 * Lists two purchase modes, each carrying only a Chinese display label, which getName returns and
 * setName replaces for every user of that constant.
 */
package com.norsalia.qiqi.users.beans.enumbeens;

public enum PinTuanBuyType {
    DANDUGOU( "单独购"),
    PINTUANGOU( "拼团购");
    private String Name;

    PinTuanBuyType(String Name){
        this.Name=Name;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
