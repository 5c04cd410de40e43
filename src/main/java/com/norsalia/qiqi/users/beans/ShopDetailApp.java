/*
 * Models a shop detail response: a result code and description with a Result holding shop profile,
 * banking and licence strings, location, business status, and lists of goods, icons and pictures.
 * Recommended and hot-selling goods share the GoodsList element type, while gathering goods use
 * GatheringGoodsList, which adds a surplusNumber. Fields are public and mostly Strings, so callers
 * parse numbers and flags themselves.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 门店管理
 */

public class ShopDetailApp implements Serializable {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result implements Serializable {

        /**
         * Holds GoodsList items, the same element type as hotSellGoodsList, so code that handles
         * one list can take the other.
         */
        public List<GoodsList> recommendGoodsList;
        public String distance;
        public String openingBank;
        public String logo;
        public String custId;
        /**
         * GatheringGoodsList repeats the fields of GoodsList but is a separate class, so its items
         * cannot be placed in a List<GoodsList>.
         */
        public List<GatheringGoodsList> gatheringGoodsList;
        public String legalPersonId;
        public String shopName;
        public String shopAddress;
        public String collectionCount;
        public String linkmanName;
        public String isInBusiness;
        public String certificatePics;
        public String saleCount;
        /**
         * isCollection is a string flag, not a boolean, so callers compare its text.
         */
        public String isCollection;
        public String branch;
        public String accountHolder;
        public String serviceTel;
        /**
         * environmentPic is a list of strings, while environmentPics below is a single string; the
         * two are not linked here.
         */
        public List<String> environmentPic;
        public String linkmanTel;
        public String notice;
        public String bankCard;
        public String legalPersonName;
        public String operatingLicense;
        public String commRate;
        public List<String> bussPics;
        public String deliveryType;
        /**
         * List fields are declared by interface; the concrete lists must themselves be
         * serializable for Result to serialize.
         */
        public List<Icons> icons;
        public String startPrice;
        public String businessHours;
        public String environmentPics;
        public String businessStatus;
        public String businessLicenceNo;
        public String freight;
        public List<GoodsList> hotSellGoodsList;
        /**
         * Latitude and longitude stay strings, so map or distance code must parse them first.
         */
        public String latitude;
        public String status;
        public String longitude;
        public String idPics;


        public static class HotSellGoodsList {

            public String goodName;
            public String goodPicture;
            public String groupPrice;
            public String singlePrice;
            public String groupNumber;
            public String quantity;
            public String alreadyRate;
            public String alreadyMoney;
            public String isCoupon;
            public String isIntegral;
            public String goodId;
            public String totalRecord;
            public String isSelect;

        }

        /**
         * Serializable because Result is serialized together with its icons list, and a
         * non-serializable element would make that fail.
         */
        public static class Icons implements Serializable {

            public String id;
            public String activityType;
            public String icon;
            public String content;
            public String discountDetail;

        }

        public static class GatheringGoodsList implements Serializable {

            public String goodName;
            public String goodPicture;
            public String groupPrice;
            public String singlePrice;
            public String groupNumber;
            public String quantity;
            public String alreadyRate;
            public String alreadyMoney;
            public String isCoupon;
            public String isIntegral;
            public String goodId;
            public String totalRecord;
            public String isSelect;
            /**
             * The only field not present in GoodsList.
             */
            public String surplusNumber;

        }

        /**
         * 用于商品列表中展示商品的实体
         */

        public static class GoodsList implements Serializable{

            /**
             * GoodsList implements Serializable, so its items can be serialized on their own,
             * as can Icons and GatheringGoodsList.
             */
            public String goodName;
            public String goodPicture;
            public String groupPrice;
            public String singlePrice;
            public String groupNumber;
            public String quantity;
            public String alreadyRate;
            public String alreadyMoney;
            public String isCoupon;
            public String isIntegral;
            public String goodId;
            public String totalRecord;
            public String isSelect;

        }
    }
}
