/*
 * Holds one order's detail response: result code, description and a Result with order, goods,
 * shop, refund, consignee, rider, pickup and logistics data. Most fields are public and read
 * directly, while a few are private behind getters and setters, so both access styles are in use.
 * Each class here declares Serializable, and the nested classes are static, so they need no outer
 * instance. payValidityPeriod is a boxed Long that stays null when absent, and unboxing it to long
 * then throws a NullPointerException.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

public class UserOrderPInfo implements Serializable {


    public Result result;
    public String resultcode;
    public String resultdesc;

    public static class Result implements Serializable {

        public String dispatchMode;
        public String freight;
        public String groupId;
        public String goodsName;
        public String groupNumber;
        public String goodsPrice;
        public String minGoodsPrice;
        public String minGroupPrice;
        public String orderCode;
        public String orderId;
        public String picture;
        public String quantity;
        public String shopAddress;
        public String shopId;
        public String shopLatitude;
        public String shopLongitude;
        public String shopName;
        public String shopServiceTel;
        public String shopLinkmanTel;
        public String status;
        public String totalAmount;
        public String goodsId;
        public String missingNumber;              //拼团成功所欠人数。
        public String isFree;
        /**
         * 业务类型：1：团购；2：普通订单；3：拼团；4：万人团；5：砍价：6：定制化
         */
        public int orderType;

        /**
         * An int status code kept beside the String status field; the two are separate, and
         * nothing keeps them in step.
         */
        public int statusStr;
        /**
         * 支付超时时间
         */
        public Long payValidityPeriod;
        /**
         * Per its note the default is N, but this class sets no default, so an absent value reads
         * as null.
         */
        public String canAfterSale;//是否可以售后，Y - 是；N - 否，默认为N



        public String addTime;
        public String platformSubsidyYhq;
        public String shopSubsidyTzmd;
        public String goodsAmount;
        public String discountAmount;
        public String payWay;
        public String buyRemark;
        public String refundAmount;
        public String refundCause;
        public String refundAddTime;
        public String refundStatus;
        public String refundId;//订单退款的id
        public String afterSaleId;
        public String canEvaluate;//是否可以评价，Y - 是，N - 否
        public String evaluateId;//评价id
        public String cneeName;//收货人姓名
        public String cneeTel;//收货人电话
        public String cneeAddress;//收货人地址
        public String pickupAddress;//自提地址
        /**
         * M or F per its note; it is stored as a string, so compare it with "M" or "F".
         */
        public String cneeSex;    //收件人性别,M男，F女
        public String lbsName;//骑手配送，配送人名字
        public String lbsAddress;//骑手配送，配送人经纬度
        public String longitude;//骑手配送，配送人手机定位接口中的longitude
        public String latitude;//骑手配送，配送人手机定位接口中的latitude

        private String selectPickupTime;//用户自提的时候选择好的自提时间
        private String pickupCode;//自提码
        private String shipTimeDesc;//预配送时间描述
        /**
         * A string where "0" means the limit was not exceeded, per its note, so compare it as text
         * or parse it first.
         */
        private String rewardAmount;//超时赔付的距离。0为未超过
        public String       logisticsCompany;//物流公司
        public String       logisticsCode;//物流单号
        /**
         * An int here, but UserPKOrderList.Result.ListInfo stores isPreferred as a String, so code
         * handling both must convert.
         */
        private int isPreferred;//是否为平台优选的商品 0否 1是
        private List<TraceBean>  tracesList;// 物流运单号跟踪
        /**
         * The explicit 0 matches the int default, so new instances start with isShow at 0.
         */
        public int isShow = 0;

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getSelectPickupTime() {
            return selectPickupTime;
        }

        public void setSelectPickupTime(String selectPickupTime) {
            this.selectPickupTime = selectPickupTime;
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

        public int getIsPreferred() {
            return isPreferred;
        }

        public void setIsPreferred(int isPreferred) {
            this.isPreferred = isPreferred;
        }

        public List<TraceBean> getTracesList() {
            return tracesList;
        }

        public void setTracesList(List<TraceBean> tracesList) {
            this.tracesList = tracesList;
        }

        /**
         * Static nested, so trace entries can be built without a Result instance.
         */
        public static class TraceBean implements Serializable {
            /**
             * 对应的站点信息
             */
            private String acceptstation;
            /**
             * 时间
             */
            private String acceptTime;

            public String getAcceptTime() {
                return acceptTime;
            }

            public void setAcceptTime(String acceptTime) {
                this.acceptTime = acceptTime;
            }

            /**
             * The field and its accessors use the lowercase spelling acceptstation, unlike
             * acceptTime, and must stay matched.
             */
            public String getAcceptstation() {
                return acceptstation;
            }

            public void setAcceptstation(String acceptstation) {
                this.acceptstation = acceptstation;
            }
        }
    }
}
