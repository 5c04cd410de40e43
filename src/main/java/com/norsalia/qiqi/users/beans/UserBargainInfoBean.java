/*
 * Response holder for a bargain's details: a result code and description, then a result with
 * separate shop and goods sections. The goods section carries nested picture-text blocks, helper
 * entries and per-spec prices. All members are public fields with no logic. The nested classes are
 * inner, not static, so each needs an enclosing instance to be created.
 */
package com.norsalia.qiqi.users.beans;

import java.util.ArrayList;
import java.util.List;

public class UserBargainInfoBean {
    public String resultcode;
    public String resultdesc;
    public Result result;

    public class Result {
        public ShopInfo shopInfo;
        public GoodsInfo goodsInfo;

        public class ShopInfo {
            public String shopServiceTel;
            public String shopLatitude;
            public String shopLongitude;
            public String shopId;
            public String shopName;
            public String logo;
            public String shopAddress;
            public int goodsCount;
            public String saleNumber;
        }

        /**
         * Repeats several shop fields from ShopInfo (shopId, shopName, shopServiceTel, location,
         * address, saleNumber). The two copies are independent fields, and nothing keeps them
         * equal.
         */
        public class GoodsInfo {
            public String goodsName;
            public String remainingTime;
            public int isShowRTime;
            public String countdown;
            public int isShowHelp;
            public int isMoreHelp;
            public String remainingAmount;
            public String bargainId;
            public String groupNumber;
            /**
             * Both specNamesList and specNames exist; nothing here derives one from the other.
             */
            public List<String> specNamesList;
            public String groupPrice;
            public String nowPrice;
            public String singlePrice;
            public String shopServiceTel;
            public int isSingle;
            public String picture;
            public ArrayList<String> pictureList;
            public String partakeNum;
            public List<ImgTxtContent> imgTxtContent;
            public List<HelpList> helpList;
            public String shopLatitude;
            public String shopLongitude;
            public String shopId;
            public String shopName;
            public String goodsId;
            public int deliveryType;
            public String shopAddress;
            public String saleNumber;
            public List<SpecList> specList;
            public String specNames;
            public int userView;
            public int alreadyNumber;
            public int isPickup;
            public int isOnlyPickup;
            /**
             * An int here, while SpecList.qty is a String, so overall and per-spec quantities need
             * different handling.
             */
            public int qty;

            public class ImgTxtContent {
                public String content;
                public int type;
                public String sort;
                public String goodsId;
            }

            /**
             * Has the same four fields as UserBHelpListBean.Result.ListInfo but is a separate
             * type, so values must be copied across by hand.
             */
            public class HelpList {
                public String helpUserId;
                public String helpUserName;
                public String amount;//帮助金额
                public String userPic;
            }

            public class SpecList {//动态规格信息
                public List<String> specs;
                public String singlePrice;//单独购买价
                public String groupPrice;//团购价格
                public String saleNumber;//规格销量
                public String goodsId;//商品ID
                public String qty;//剩余数量
                public String specId;//规格主键
            }
        }
    }
}
