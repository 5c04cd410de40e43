/*
 * Public-field reply holder with codes and one amount string. Its Result is a non-static inner
 * class, so each Result needs an enclosing BargainBean.
 */
package com.norsalia.qiqi.users.beans;

public class BargainBean {


    public String resultcode;
    public String resultdesc;
    public Result result;



    public  class Result {


        public String amount;
    }

}
