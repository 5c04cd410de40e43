/*
 * Holds an order list response: a total count, per-state counters and a list of order rows. Rows
 * mix public fields with private ones reached through accessors. Each nested class is static and
 * declares Serializable.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class UserPKOrderList implements Serializable {


    public String resultcode;
    public String resultdesc;
    public Result result;

    public static class Result implements Serializable {

        public int count;
        public Info info;
        public List<ListInfo> list;

        /**
         * Three counters stored as ints, so missing values read as 0.
         */
        public static class Info implements Serializable {

            public int notPayNum;
            public int receiveNum;
            public int notEvaluateNum;

        }

        public static class ListInfo implements Serializable {

            public String picture;
            public String goodsId;
            public String goodsName;
            public String goodsPrice;
            public String minGoodsPrice;
            public String minGroupPrice;
            public String groupNumber;
            public String status;
            public String shopId;
            public String shopName;
            public String quantity;
            public String totalRecord;
            public String orderCode;
            public String groupId;
            public String missingNumber;

            /**
             * Per its note, 1, 2, 3 and 10 are the listed order types; UserOrderPInfo documents a
             * separate 1 to 6 scheme for its own orderType.
             */
            public int orderType;        //	订单类型 1-团购      2-普通      3-拼团		10:拼多多
            /**
             * Y for a single purchase and N otherwise; null when absent.
             */
            public String isSingleBuy;    //	是否是单独购买，Y--是单独购买，N--不是

            public String evaluateId;
            public String orderId;

            public String canAfterSale;
            public int statusStr;
            /**
             * The explicit 0 matches the int default, so every new row starts with isShow at 0.
             */
            public int isShow = 0;
            public String canEvaluate;
            public String refundStatus;
            public String refundId;//订单退款的id
            /**
             * Kept as free text; no allowed values are defined here.
             */
            public String dispatchMode;
            /**
             * A String here, while UserOrderPInfo.Result stores isPreferred as an int; per its
             * note, "0" means no and "1" means yes.
             */
            private String isPreferred;//是否为平台优选的商品 0否 1是
            /**
             * 超时赔付的距离。0为未超过
             */
            private String rewardAmount;
            /**
             * 自提码
             */
            private String pickupCode;
            /**
             * 预配送时间描述
             */
            private String shipTimeDesc;

            public String getIsPreferred() {
                return isPreferred;
            }

            public void setIsPreferred(String isPreferred) {
                this.isPreferred = isPreferred;
            }

            public String getRewardAmount() {
                return rewardAmount;
            }

            public void setRewardAmount(String rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public String getPickupCode() {
                return pickupCode;
            }

            public void setPickupCode(String pickupCode) {
                this.pickupCode = pickupCode;
            }

            public String getShipTimeDesc() {
                return shipTimeDesc;
            }

            public void setShipTimeDesc(String shipTimeDesc) {
                this.shipTimeDesc = shipTimeDesc;
            }
        }
    }
}
