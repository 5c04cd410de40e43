/*
 * Carries resultcode, resultdesc and a Result made of four public-field sections: GoodsInfo,
 * ShopInfo, GroupInfo and DiscountInfo. GoodsInfo and GroupInfo each nest a list type of their
 * own, and so does DiscountInfo. Result and every class nested inside it implement Serializable,
 * so a Result can be serialized on its own. The outer class does not implement it.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KJGoodsDetailForClientBean {

    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result implements Serializable {

        public GoodsInfo goodsInfo;
        public ShopInfo shopInfo;
        public GroupInfo groupInfo;
        public DiscountInfo discountInfo;

        public static class GoodsInfo implements Serializable {

            public String id;
            public String name;
            public String entryFee;
            public String singlePrice;
            public String groupPrice;
            public String saleNumber;
            public String firstType;
            public String secondType;
            public String thirdType;
            public String thirdTypeName;
            public String isCollect;
            public String firstTypeName;
            public String secondTypeName;
            public int qty;
            public String groupNumber;
            /**
             * Declared as ArrayList rather than List, so whatever fills it must supply that
             * concrete type.
             */
            public ArrayList<String> pictureList;



            public String shopId;
            /**
             * A long countdown for the goods, kept apart from the long countdown in GroupInfo;
             * setting one leaves the other unchanged.
             */
            public long countdown;
            /**
             * Each entry is tagged by its int type and carries an int sort, but nothing in this
             * class orders the list by sort.
             */
            public List<ImgTxtContent> imgTxtContent;


            public static class ImgTxtContent implements Serializable {

                public int type;
                public String content;
                public int sort;
            }
        }

        public static class ShopInfo implements Serializable {

            public String shopId;
            public String shopName;
            public String logo;
            public String serviceTel;
            public String linkmanTel;
            public String latitude;
            public String longitude;
            public String address;
            /**
             * goodsCount and saleNumber are ints here, while GoodsInfo.saleNumber is a String, so
             * the two sale numbers need different handling.
             */
            public int goodsCount;
            public int saleNumber;
        }

        public static class GroupInfo implements Serializable {

            public String groupId;
            public String leaderId;
            public int isInGroup;
            /**
             * groupNumber and alreadyNumber are ints here, unlike GoodsInfo.groupNumber, which is
             * a String.
             */
            public int groupNumber;
            public int alreadyNumber;
            public long countdown;
            public List<Members> members;

            public static class Members implements Serializable {

                public String userId;
                public String headPortrait;
                public String nickName;
                public String level;
                public String sex;
                public int isLeader;
                public int isSelf;

                /**
                 * Has an explicit default of 0, so a Members object that is never given a state
                 * still reads 0.
                 */
                public int state = 0;
            }
        }

        public static class DiscountInfo implements Serializable {

            public int count;
            public String mostIntegral;

            public List<ListInfo> list;

            public static class ListInfo implements Serializable{

                public String couponId;
                public String amount;
                public String couponName;
                public String timeDesc;
                public String thresholdAmount;
                public String available;
                public String threshold;
                public String limitCategory;
                public String limitPhone;
                public String phone;


                /**
                 * May be null or empty; each entry is a plain String.
                 */
                public List<String> unavailableReasons;
            }
        }
    }
}
