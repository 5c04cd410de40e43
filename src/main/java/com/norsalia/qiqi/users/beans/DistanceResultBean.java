/*
 * Reply holder whose result keeps a price type, two price schemes, a freight value and a distance,
 * all as Strings, so any arithmetic needs parsing first.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

/**
 * 描述：包含价格，距离
 */
public class DistanceResultBean implements Serializable {

    public String resultcode;
    public String resultdesc;
    public Result result;


    public static class Result {

        public String priceType;
        public String firstPriceScheme;
        public String secondPriceScheme;
        public String ptFreight;
        public String distance;
    }
}
