/*
 * Holds a refund detail reply as a ResultBean subclass whose result is a GroupRefundDetailBean.
 * That bean carries the refund money, account, status, times, message, service phone and a list of
 * RefundDescsBean stage entries. Every value, including status, stage and times, is kept as a
 * string, and each method only reads or writes one field. Both nested classes are non-static inner
 * classes, so each instance needs an enclosing instance to be created.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class GroupRefundDetailResult extends ResultBean {
    private GroupRefundDetailBean result;

    public GroupRefundDetailBean getResult() {
        return result;
    }

    public void setResult(GroupRefundDetailBean result) {
        this.result = result;
    }

    /**
     * Status and stage codes stay strings, so they are compared as text such as "1" rather than as
     * numbers.
     */
    public class GroupRefundDetailBean {
        private String refundMoney;
        private String refundAccount;
        //        1:退款成功，0: 退款中
        private String refundStatus;
        /**
         * addTime, reqSuccessTime, gmtRefundPay and refundStageTime are raw strings; nothing here
         * parses them or orders them by time.
         */
        private String addTime;
        private String reqSuccessTime;
        private String msg;
        private String gmtRefundPay;
        private String serviceTel;
        /**
         * Stage entries are kept in whatever order they were set; nothing here sorts them by
         * refundStage or refundStageTime.
         */
        private List<RefundDescsBean> refundDescs;

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

        public String getRefundAccount() {
            return refundAccount;
        }

        public void setRefundAccount(String refundAccount) {
            this.refundAccount = refundAccount;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getReqSuccessTime() {
            return reqSuccessTime;
        }

        public void setReqSuccessTime(String reqSuccessTime) {
            this.reqSuccessTime = reqSuccessTime;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getGmtRefundPay() {
            return gmtRefundPay;
        }

        public void setGmtRefundPay(String gmtRefundPay) {
            this.gmtRefundPay = gmtRefundPay;
        }

        public List<RefundDescsBean> getRefundDescs() {
            return refundDescs;
        }

        public void setRefundDescs(List<RefundDescsBean> refundDescs) {
            this.refundDescs = refundDescs;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        /**
         * Inner class of GroupRefundDetailBean, so creating one needs an existing
         * GroupRefundDetailBean.
         */
        public class RefundDescsBean {
            //            退款阶段，1：申请申请退款 2 退款中 3 退款成功
            private String refundStage;
            private String refundDesc;
            private String refundStageTime;

            public String getRefundStage() {
                return refundStage;
            }

            public void setRefundStage(String refundStage) {
                this.refundStage = refundStage;
            }

            public String getRefundDesc() {
                return refundDesc;
            }

            public void setRefundDesc(String refundDesc) {
                this.refundDesc = refundDesc;
            }

            public String getRefundStageTime() {
                return refundStageTime;
            }

            public void setRefundStageTime(String refundStageTime) {
                this.refundStageTime = refundStageTime;
            }
        }
    }
}
