/*
 * Extends ResultBean with a single ShunfengcheDetailBean result, which reads null until setResult
 * stores one.
 */
package com.norsalia.qiqi.users.beans;

public class ShunfengcheDetailResult extends ResultBean{


    private ShunfengcheDetailBean result;

    public void setResult(ShunfengcheDetailBean result){
        this.result = result;
    }
    public ShunfengcheDetailBean getResult(){
        return this.result;
    }
}
