package com.norsalia.qiqi.users.beans;

/**
 * Every answer of the server carries resultcode ("200" on success) and resultdesc; the *Result
 * beans extend this class and add their own result.
 */
public class ResultBean {

    private String resultcode;
    private String resultdesc;

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultdesc() {
        return resultdesc;
    }

    public void setResultdesc(String resultdesc) {
        this.resultdesc = resultdesc;
    }
}
