package com.norsalia.qiqi.users.beans;

/**
 * The two errand order types; name is the tab title.
 */
public enum RunBuyType {
    QU_SONG("取送件"),
    DAI_GOU("代购");

    private String name;

    RunBuyType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
