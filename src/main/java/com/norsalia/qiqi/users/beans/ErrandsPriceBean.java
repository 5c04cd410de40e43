/*
 * Reply holder for a price result whose fields, all Strings, fall into a shared part (weight,
 * firstPriceScheme, priceType) and two parallel groups suffixed DG and QSJ, each with a title,
 * price, weight, volume and picture; only the DG group has maxPriceDG.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class ErrandsPriceBean implements Serializable {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {

        public String weight;
        public String firstPriceScheme;
        public String priceType;
        public String maxPriceDG;
        public String priceQSJ;
        public String titleQSJ;
        public String volumeDG;
        public String volumeQSJ;
        public String titleDG;
        public String weightDG;
        public String priceDG;
        public String weightQSJ;

        public String pictureDG;
        public String pictureQSJ;
    }
}
