/*
 * Carries resultcode, resultdesc and a nested Result whose only value is orderId.
 */
package com.norsalia.qiqi.users.beans;

public class KCommitResultBean {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {
        public String orderId;
    }
}
