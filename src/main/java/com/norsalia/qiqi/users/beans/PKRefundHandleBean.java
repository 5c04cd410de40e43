/*
 * Public-field refund response: result holds one Info plus a list of ListInfo entries. Info and
 * ListInfo are inner, non-static classes, so each instance needs an enclosing Result.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PKRefundHandleBean {

    public Result result;
    public String resultcode;
    public String resultdesc;

    public class Result {

        public Info info;
        public List<ListInfo> list;

        public class Info {

            public String payWay;
            public String refundMoney;
            public String serviceTel;
        }

        public class ListInfo {

            public String refundStage;
            public String refundDesc;
            public String refundStageTime;
        }


    }
}
