/*
 * Models a detail response as nested objects with public fields: a result code and description
 * beside a Result that groups dispatch, flow, order, share-activity and logistics sections.
 * Amounts, times and flags all arrive as Strings, so any parsing or comparison happens in calling
 * code. Every type implements Serializable, so the whole tree can be written and restored with
 * Java serialization as one object.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 跑腿订单详情实体类
 */

public class RunOrderInfoBean implements Serializable {

    /**
     * Unset references, including result and each section inside it, stay null until assigned, so
     * readers should check before descending.
     */
    public Result result;
    public String resultcode;
    public String resultdesc;

    /**
     * Static nested, so a Result can be created and serialized without holding a reference to an
     * enclosing RunOrderInfoBean.
     */
    public static class Result implements Serializable {

        public DispatchInfo dispatchInfo;
        public FlowInfo flowInfo;
        public OrderInfo orderInfo;
        public ShareActInfo shareActInfo;
        public LogisticsInfo logisticsInfo;

        /**
         * Java serialization needs the class of every non-transient field to be Serializable, so
         * each section keeps that interface; without it, writing the whole bean fails with
         * NotSerializableException.
         */
        public static class DispatchInfo implements Serializable {

            public String price;
            public String payAmount;
            public String pickUpTime;
            public String estimatePrice;
            public String couponAmount;
            public String rewardAmount;
            public String weightAttach;
            public String goodsWeight;
            public String specialAttach;
            public String goodsValue;
            public String specialTimeFreight;
            public String requiredTime;
            public String sendCall;
            public String sendPhone;
            public String sendAddress;
            public String rcvCall;
            public String rcvPhone;
            public String rcvName;
            public String rcvAddress;
            public String remark;
            public String goodName;
            public String goodsSpec;
            public String distance;
            public String goodsPic;
            public String sendName;
            public String riderName;
            public String riderPhone;
        }

        public static class FlowInfo implements Serializable {

            /**
             * FlowInfo and OrderInfo each carry their own orderStatus and submitOrderTime, and
             * nothing here keeps the two copies equal.
             */
            public String orderStatus;
            public String submitOrderTime;
            public String afterSaleReply;
            public String afterSaleSpecificReason;
            public String afterSaleReason;
            public String afterSaleProcessTime;
            public String refundStatus;
            public String refundAmount;
            public String refundTime;
            public String refundReply;
            public String refundReason;
            public String refundProcessTime;
            public String afterSaleStatus;
            public String cmplTime;
            public String applyRefundTime;
            public String payTime;
            public String applyAfterSaleTime;
            public String dispatchTime;
        }

        public static class OrderInfo implements Serializable {

            public String orderStatus;
            public String payMethod;
            public String autoCloseMinutes;
            public String type;
            public String userAccount;
            public String serviceRemark;
            public String dispatchCode;
            public String outTradeNo;
            public String orderNo;
            public String submitOrderTime;
        }

        public static class ShareActInfo implements Serializable {

            public String popupDesc;
            public String popupPic;
            public String popupTitle;
            public String isPower;
        }

        public static class LogisticsInfo implements Serializable {

            /**
             * Declared as the List interface; the actual list object must itself be serializable,
             * as ArrayList is, for the bean to serialize.
             */
            public List<OrderTracks> orderTracks;

            public static class OrderTracks implements Serializable {

                public String statusTime;
                public String statusDescribe;
                public String describeDetail;
            }
        }
    }

}
