/*
 * Extends ResultBean and adds a single MessageBean result with a getter and setter.
 */
package com.norsalia.qiqi.users.beans;

public class MessageDetailResult extends ResultBean {

    private MessageBean result;

    public MessageBean getResult() {
        return result;
    }

    public void setResult(MessageBean result) {
        this.result = result;
    }
}
