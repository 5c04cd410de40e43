/*
 * Public-field reply holding two business-hours strings and a status string, with no logic.
 */
package com.norsalia.qiqi.users.beans;

public class BusinessHoursBean {


    public String resultcode;
    public String resultdesc;
    public Result result;


    public static class Result {

        public String businessHours;
        public String businessHours1;
        public String status;
    }
}
