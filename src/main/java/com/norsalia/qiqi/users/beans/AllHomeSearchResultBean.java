/*
 * Mirrors a home search reply as public fields: resultcode and resultdesc strings plus a Result
 * that groups shop and goods rows by kind. Result holds nine lists, each beside an isMore...Shop
 * int with the same letters. The R-prefixed lists reuse the element type of their plain twin:
 * listRW uses ListW, listRP uses ListP, listRK uses ListK and listRT uses ListT. AllListBean is a
 * wider row holding nearly every field of the five row types plus client-side fields. ListW and
 * ListT borrow AllListBean's nested ActivityListBean and GoodInfo. There is no logic apart from
 * one getter and setter pair.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class AllHomeSearchResultBean {

    /**
     * Public fields with no accessors, so any code can read or replace them directly.
     */
    public String resultcode;
    public String resultdesc;
    public Result result;



    /**
     * Static nested, so instances can be created without an outer object; every list field starts
     * null and stays null unless filled.
     */
    public static class Result {
        /**
         * These ints default to 0 when not set. Each pairs by its letters with one list below, for
         * example isMoreRWShop with listRW.
         */
        public int isMoreWShop;
        public int isMorePShop;
        public int isMoreKShop;
        public int isMoreRTShop;
        public int isMoreRPShop;
        public int isMoreRKShop;
        public int isMoreTShop;
        public int isMoreSShop;
        public int isMoreRWShop;

        /**
         * The only field in Result given a start value; it reads 0 until something sets it, the
         * same as an int left uninitialized.
         */
        public int isOpenRun=0;//客户端扩展字段，跑腿

        public List<ListW> listW;
        /**
         * Same row type as listW, so code written for ListW rows works unchanged on this list.
         */
        public List<ListW> listRW;

        public List<ListP> listP;
        public List<ListK> listK;


        /**
         * Reuses ListP and ListK, the same way listRW reuses ListW.
         */
        public List<ListP> listRP;
        public List<ListK> listRK;


        public List<ListT> listT;
        public List<ListS> listS;

        /**
         * Reuses ListT.
         */
        public List<ListT> listRT;


        /**
         * Every field is public, yet isPickup also has a getter and setter; both paths reach the
         * same field.
         */
        public static class ListW {
            public String avgPrice;
            public String avgShopScore;
            public String businessHourDesc;
            public String businessHours;
            public String businessStatus;
            public String businessWeek;
            public String deliveryType;
            public String dispatchScope;
            public int isInShopScope;//是否在营业范围内（0-否，1-是）

            public int isInPtScope; //是否在平台配送范围内（0-否，1-是）

            /**
             * isInArea and isInScope are Strings while the two scope flags above are ints, so
             * these must be compared as text.
             */
            public String isInArea;
            public String latitude;
            public String logo;
            public String shopId;
            public String platformStatus;
            public String shopName;
            public String shopTypeName;
            /**
             * This type and ListT name the field distince, while ListP, ListK and ListS use
             * distance and AllListBean carries both. Code moving values between them must map the
             * names explicitly.
             */
            public String distince;
            public String sellCount;
            public String startPrice;
            public String startSend;
            public String longitude;
            public String tradingArea;
            public String freight;
            public String makeTime;
            public String specialDesc;
            public String isInBusiness;
            /**
             * totalRecord sits on every row type rather than on Result, so each row repeats it.
             */
            public int totalRecord;
            public String isInScope;
            public String dispatchTime;
            /**
             * Borrows AllListBean.ActivityListBean, so icon entries share one type with
             * AllListBean.iconList.
             */
            public List<AllListBean.ActivityListBean> iconList;
            public String isBrand;
            public String isNew;


            public String isPickup;


            public String getIsPickup() {
                return isPickup;
            }

            public void setIsPickup(String isPickup) {
                this.isPickup = isPickup;
            }
        }

        /**
         * Carries the same goods fields as ListK plus remainTime, deliveryType and shareAmount.
         * Prices and counts arrive as strings.
         */
        public static class ListP {
            public String isInBusiness;
            public String remainTime;
            public String ratePrice;
            public String isIntegral;
            public String isCoupon;
            public String isSelect;
            public String isPickup;
            public String goodPicture;
            public String groupPrice;
            public String quantity;
            public String groupNumber;
            public String goodId;
            public String rebateRate;
            public String goodName;
            public String deliveryType;
            public String shopType;
            public String singlePrice;
            public String secondType;
            public String firstType;
            public String shopId;
            public String shareAmount;
            public int totalRecord;

            public String distance;
            public String thirdType;
            public String saleType;
        }

        /**
         * Matches ListP minus remainTime, deliveryType and shareAmount. The two remain separate
         * types, so a ListP cannot be stored where a ListK is expected.
         */
        public static class ListK {

            public String isInBusiness;

            public String ratePrice;
            public String isIntegral;
            public String isCoupon;
            public String isSelect;
            public String isPickup;
            public String goodPicture;
            public String groupPrice;
            public String quantity;
            public String groupNumber;
            public String goodId;
            public String rebateRate;
            public String goodName;
            public String shopType;
            public String singlePrice;
            public String secondType;
            public String firstType;
            public String shopId;
            public int totalRecord;


            public String thirdType;
            public String distance;
            public String saleType;

        }

        /**
         * weight and saleCount are ints while totalWeight and avgScore are Strings, so sorting on
         * them needs different handling.
         */
        public static class ListT {
            public String shopId;
            public String platformStatus;
            public String shopLogo;
            public String shopName;
            public String tradingArea;
            public String totalWeight;
            public String avgPrice;
            public int weight;
            public String specialDesc;
            public String isTakeAway;
            public String typeName;
            public String account;
            public int totalRecord;
            public String avgScore;
            public String distince;

            public int saleCount;
            /**
             * Borrows AllListBean.GoodInfo, the same element type AllListBean.goodInfo uses.
             */
            public List<AllListBean.GoodInfo> goodInfo;
        }

        /**
         * goodsCount is a String while saleCount is an int, even though both hold counts.
         */
        public static class ListS {
            public String isInBusiness;
            public String shopId;
            public String goodsCount;
            public String businessType;
            public String shopName;
            public String logo;
            public String distance;
            public String isInScope;
            public int totalRecord;

            public int saleCount;

        }

        /**
         * A wide row holding nearly every field from ListW, ListP, ListK, ListT and ListS, plus
         * client-side display fields. It has no constructor or copy method taking those types, so
         * callers must fill it field by field.
         */
        public static class AllListBean{

            public String goodId;
            public String goodName;

            public String shopId;
            public String firstType;
            public String secondType;
            public String thirdType;
            public String goodPicture;
            public String shopType;
            public String typeName;
            /**
             * typeName and typename differ only in case, so they are two separate fields and
             * setting one leaves the other unchanged.
             */
            public String typename;
            public String shopTypeName;
            public String quantity;
            public String account;
            public String shopName;
            public String shopLogo;

            public String isSelect;
            public String platformStatus;
            public String isTakeAway;
            public String isIntegral;
            public String avgPrice;
            public String avgScore;
            public String avgShopScore;
            public String tradingArea;
            public String specialDesc;
            public String freight;
            public String totalWeight;
            public String singlePrice;
            public String groupPrice;
            public String remainTime;
            public String isInBusiness;

            public String isCoupon;
            public String ratePrice;
            public String rebateRate;
            public String isNew;
            public String groupNumber;
            public String logo;
            public String sellCount;
            public String shareAmount;

            public String deliveryType;
            public String goodsCount;
            public String startPrice;
            public String startSend;
            public String makeTime;
            public String longitude;
            public String distince;
            public String distance;
            public String latitude;
            public int saleCount;
            public int weight;
            public int totalRecord;
            public String businessType;
            public String keyWords;
            public String isInArea;
            public String isInScope;
            public String isPickup;

            /**
             * type1, type and ismore start at 0, and the two booleans below start true and false.
             * These client-side values keep their start values unless client code sets them.
             */
            public int type1 = 0;//自定义属性

            public int isInPtScope;//是否在平台配送范围内（0-否，1-是）

            public int isInShopScope;//是否在营业范围内（0-否，1-是）

            public String businessHours;

            /**
             * Held as a String, so the states must be compared as "0", "1" and "2" rather than as
             * ints.
             */
            public String businessStatus;//（0-休息中，1-预定中，2-营业中）


            public int type=0;//自定义属性，在多个列表中需要用到


            public String businessWeek;//营业星期
            public String saleType;

            public String businessHourDesc;
            public String dispatchScope;
            public String dispatchTime;
            public boolean isshowdview = true;//商超跑腿页面 整体的显示和隐藏
            public boolean isshowview = false;//商超跑腿页面 只显示5条数据
            public String isBrand;
            public List<GoodInfo> goodInfo;
            public List<ActivityListBean> iconList;
            public int ismore=0;//自定义 0代表显示更多，1代表显示收起


            /**
             * Static, so it can be built on its own; every field, including price and faceValue,
             * is a String.
             */
            public static class GoodInfo {

                public String id;
                public String type;
                public String desc;
                public String price;
                public String faceValue;
                public String addTime;
                public String picture;


            }

            /**
             * Also used by ListW.iconList, so changing it affects both row types.
             */
            public static class ActivityListBean {
                public String content;
                public String icon;


            }


        }

    }
}
