/*
 * Holds an income report: a nested ResultBean pairs a list of per-order income rows with four
 * summary totals, split into settled and unsettled and into first-level and second-level fans. It
 * extends no superclass. The totals are strings kept as received, and nothing here adds up the
 * rows or checks them against the totals.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class OrderIncomeListResult {
    /**
     * Typed by the nested ResultBean; null until setResult is called.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until setList is called; the setter keeps the caller's list reference.
         */
        private List<OrderIncomeBean> list;
        /**
         * The four totals are strings, so each must be parsed before arithmetic, and their sum is
         * not computed anywhere in this class.
         */
        private String settledFansIncome;
        private String settledSecondFansIncome;
        private String unsettledFansIncome;
        private String unsettledSecondFansIncome;

        public List<OrderIncomeBean> getList() {
            return list;
        }

        public void setList(List<OrderIncomeBean> list) {
            this.list = list;
        }

        public String getSettledFansIncome() {
            return settledFansIncome;
        }

        public void setSettledFansIncome(String settledFansIncome) {
            this.settledFansIncome = settledFansIncome;
        }

        public String getSettledSecondFansIncome() {
            return settledSecondFansIncome;
        }

        public void setSettledSecondFansIncome(String settledSecondFansIncome) {
            this.settledSecondFansIncome = settledSecondFansIncome;
        }

        public String getUnsettledFansIncome() {
            return unsettledFansIncome;
        }

        public void setUnsettledFansIncome(String unsettledFansIncome) {
            this.unsettledFansIncome = unsettledFansIncome;
        }

        public String getUnsettledSecondFansIncome() {
            return unsettledSecondFansIncome;
        }

        public void setUnsettledSecondFansIncome(String unsettledSecondFansIncome) {
            this.unsettledSecondFansIncome = unsettledSecondFansIncome;
        }

        /**
         * One order's income row, mixing int fields for level, status and type with String fields
         * for names, codes and amounts.
         */
        public static class OrderIncomeBean {
            /**
             * fansLevel, orderStatus and orderType are ints that default to 0 when not set, so a 0
             * can mean either a real value of 0 or a value never supplied.
             */
            private int fansLevel;
            private String goodsName;
            private String goodsPic;
            /**
             * myIncome is a String, unlike the int fields beside it, so it must be parsed before
             * being summed.
             */
            private String myIncome;
            private String orderCode;
            private int orderStatus;
            private int orderType;
            /**
             * tbkOrderChannel is a String; callers compare it as text and must allow for null.
             */
            private String tbkOrderChannel;

            public int getFansLevel() {
                return fansLevel;
            }

            public void setFansLevel(int fansLevel) {
                this.fansLevel = fansLevel;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsPic() {
                return goodsPic;
            }

            public void setGoodsPic(String goodsPic) {
                this.goodsPic = goodsPic;
            }

            public String getMyIncome() {
                return myIncome;
            }

            public void setMyIncome(String myIncome) {
                this.myIncome = myIncome;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public String getTbkOrderChannel() {
                return tbkOrderChannel;
            }

            public void setTbkOrderChannel(String tbkOrderChannel) {
                this.tbkOrderChannel = tbkOrderChannel;
            }

        }
    }
}
