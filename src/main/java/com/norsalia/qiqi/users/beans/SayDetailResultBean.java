/*
 * Extends ResultBean with a single SayListBean payload, read and replaced through getResult and
 * setResult.
 */
package com.norsalia.qiqi.users.beans;

public class SayDetailResultBean extends ResultBean{

    private SayListBean result;

    public SayListBean getResult() {
        return result;
    }

    public void setResult(SayListBean result) {
        this.result = result;
    }
}
