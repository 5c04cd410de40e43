/*
 * Carries resultcode, resultdesc and an inner, non-static Result holding cneeTel and cneeName.
 */
package com.norsalia.qiqi.users.beans;

public class LastCneeBean {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public class Result {

        public String cneeTel;
        public String cneeName;
    }
}
