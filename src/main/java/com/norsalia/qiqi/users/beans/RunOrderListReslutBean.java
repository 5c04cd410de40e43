/*
 * Models a paged list response: a success flag and result code as Strings, and a Result with an
 * int count and a list of rows whose fields are Strings apart from three int counters.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 跑腿服务订单列表实体类
 */

public class RunOrderListReslutBean implements Serializable {

    public String success;
    public Result result;
    public String resultcode;

    public static class Result implements Serializable {

        /**
         * Primitive int, so it reads 0 when the response never sets it.
         */
        public int count;
        public List<ResultList> list;

        public static class ResultList implements Serializable {

            public String rn;
            public String orderNo;
            public String totalRecord;
            public String dealMoney;
            public String status;
            public String userAccount;
            public String submitOrderTime;
            public String completeTime;
            public String statusTime;
            public String sendAddress;
            public String rcvAddress;
            public String distance;
            public String type;
            public String isOnTime;
            public String orderId;
            public String orderStatus;
            public String afterSaleStatus;
            public String refundStatus;
            public String refundAmount;//退款金额
            public String refundTime;

            /**
             * These ints start at 0, the same as Java's default, and are not tied to any String
             * field here.
             */
            public int istop=0;

            //分钟
            public int mMin=0;
            //秒
            public int mSecond=0;
        }
    }
}
