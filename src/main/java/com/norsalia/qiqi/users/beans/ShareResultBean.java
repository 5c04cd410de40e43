/*
 * Response bean whose result is a single String beside the inherited resultcode and resultdesc.
 */
package com.norsalia.qiqi.users.beans;

public class ShareResultBean extends ResultBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
