package com.norsalia.qiqi.users.beans;

/**
 * Answer whose result has the type T given by the caller.
 */
public class GeneralResultBean<T> extends ResultBean {

    private T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
