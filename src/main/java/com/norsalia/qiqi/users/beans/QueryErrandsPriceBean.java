/*
 * Exposes a resultcode string and a nested Result of seven public string fields, with no
 * accessors; only Result implements Serializable.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class QueryErrandsPriceBean {
    public Result result;
    public String resultcode;

    /**
     * All fields are public and are read and written directly.
     */
    public static class Result implements Serializable {
        public String deliveryTimeDG;
        public String deliveryTimeQSJ;
        public String maxPriceDG;
        public String pictureDG;
        public String pictureQSJ;
        public String volumeDG;
        public String weightDG;
    }
}
