/*
 * Response for a group-buy detail: an Info section for the current group with its member order
 * list, plus a counted list of goods entries. The nested classes are static, so ListInfo can be
 * reused elsewhere without an outer instance, as UserMorePGoodsListBean does.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class UserPKGroupInfo {


    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result {

        public int count;
        public Info info;
        public List<ListInfo> list;

        public static class Info {

            public String goodsId;
            public String picture;
            public String goodsName;
            public String groupNumber;
            public String groupPrice;
            public String alreadyNumber;
            public String missingNumber;
            public String status;
            public String groupValidity;
            /**
             * A long, unlike the neighbouring string fields, so an absent value reads as 0 rather
             * than null.
             */
            public long remainingTime;
            public String isSingle;
            /**
             * Per its note, Y means a group can be opened and N means only a new group can be
             * opened.
             */
            public String isInGroup;    //能否开团，用来判断是开团还是开新团，Y--能开团  N--只可开新团
            public String minSinglePrice;    //最小单独购买价
            public String minGroupPrice;    //最小团购价格
            public String firstGoodsType;
            public String groupId;
            public String isForSale;
            public String custId;
            public List<OrderList> orderList;

            public static class OrderList {
                /**
                 * userPic : 用户图SRC
                 * userId : 用户ID
                 * custLogo : 用户头像
                 */

                public String userPic;
                public String userId;
                public String custLogo;
                /**
                 * The explicit 0 matches the int default, so every new entry starts at 0.
                 */
                public int state = 0;
            }
        }

        /**
         * Shared with UserMorePGoodsListBean, so a change here alters both responses.
         */
        public static class ListInfo {
            /**
             * picture : 图SRC
             * goodsId : 商品ID
             * goodsName : 商品名称
             * groupPrice : 拼团团购价
             * groupNumber : 拼团成功所需人数
             * saleNumber : 销量
             * entryFee : 报名费用
             * totalRecord :  总拼团人数
             */

            public String picture;
            public String goodsId;
            public String goodsName;
            public String groupPrice;
            public String groupNumber;
            public String saleNumber;
            /**
             * 报名费用
             */
            public String entryFee;
            /**
             * 总拼团人数
             */
            public String totalRecord;
        }
    }
}
