/*
 * Carries the full detail of one order. The outer class extends the package-level ResultBean and
 * holds a WOrderDetailBean, whose scalar fields are all Strings, alongside a list of
 * WOrderActivityBean discount lines, a list of WOrderGoodsBean item lines and one ShareActInfoBean
 * popup record. Data moves only through setters and getters. Nothing checks that totals agree with
 * the item lines or discounts, so a caller that needs them to match must compute it. Every field
 * starts null until its setter runs.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WOrderDetailResult extends ResultBean {
    /**
     * Null on a new instance, so every read of the order goes through getResult() and needs a null
     * check.
     */
    private WOrderDetailBean result;

    public WOrderDetailBean getResult() {
        return result;
    }

    public void setResult(WOrderDetailBean result) {
        this.result = result;
    }

    public static class WOrderDetailBean {
        /**
         * Discount lines kept in the order the setter received them. This class keeps no link
         * between them and the amount fields below.
         */
        private List<WOrderActivityBean> activities;
        private String addTime;
        /**
         * Every money value in this class is text: refunds, deductions, box price, coupon,
         * freight, reward, voucher and total. Arithmetic needs parsing first. For example, new
         * BigDecimal("12.50").subtract(new BigDecimal("2.00")) gives 10.50, while "12.50" + "2.00"
         * only concatenates.
         */
        private String afterRefundAmount;
        private String afterSaleAvailable;
        /**
         * autoCloseOrderTime, payRemainTime and selectTime are text with no unit or format
         * enforced here, so a countdown must parse them and allow for null.
         */
        private String autoCloseOrderTime;
        private String balanceDeduction;
        private String boxPrice;
        private String buyerRemark;
        /**
         * The cnee fields hold an address, a name and a phone number exactly as set, with no
         * format checks.
         */
        private String cneeAddress;
        private String cneeName;
        private String cneeTel;
        private String couponAmount;
        /**
         * Text here, while WGoodsDetailBean keeps dispatchMode as an int, so moving the value
         * between the two needs a conversion: String.valueOf(2) gives "2", and
         * Integer.parseInt("2") gives 2.
         */
        private String dispatchMode;
        private String freight;
        /**
         * Item lines whose goodsNumber and price are text. A line total such as "3" times "4.50"
         * must be parsed to 3 and 4.50 to give 13.50.
         */
        private List<WOrderGoodsBean> goods;
        /**
         * The fields starting with "is" are text flags, so checks compare strings and must handle
         * null before calling equals.
         */
        private String isEvaluate;
        private String isFastest;
        private String isShowReward;
        private String isShowRiderEntrance;
        private String isToday;
        /**
         * orderCode and orderId are separate values, and nothing here ties one to the other.
         */
        private String orderCode;
        private String orderId;
        private String orderStatus;
        private String payRemainTime;
        /**
         * payWay and refundReason are stored as given, with no check against a fixed set of
         * values.
         */
        private String payWay;
        private String refundReason;
        private String rewardAmount;
        /**
         * riderId, riderName and riderTel stay null until set, so display code must allow for an
         * order without them.
         */
        private String riderId;
        private String riderName;
        private String riderTel;
        private String selectTime;
        private String serviceTel;
        /**
         * A single nested object rather than a list. It is null unless set, so its popup fields
         * need a check before reading.
         */
        private ShareActInfoBean shareActInfo;
        private String shopAddress;
        private String shopId;
        /**
         * Coordinates are text that map code must parse. Double.parseDouble("31.23") gives 31.23,
         * and a null or non-numeric value throws.
         */
        private String shopLatitude;
        private String shopLogo;
        private String shopLongitude;
        private String shopName;
        private String shopTel;
        private String shopVoucherAmount;
        /**
         * Stored on its own. Nothing here sums goods, freight, boxPrice or discounts to confirm
         * it.
         */
        private String totalAmount;

        public List<WOrderActivityBean> getActivities() {
            return activities;
        }

        public void setActivities(List<WOrderActivityBean> activities) {
            this.activities = activities;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAfterRefundAmount() {
            return afterRefundAmount;
        }

        public void setAfterRefundAmount(String afterRefundAmount) {
            this.afterRefundAmount = afterRefundAmount;
        }

        public String getAfterSaleAvailable() {
            return afterSaleAvailable;
        }

        public void setAfterSaleAvailable(String afterSaleAvailable) {
            this.afterSaleAvailable = afterSaleAvailable;
        }

        public String getAutoCloseOrderTime() {
            return autoCloseOrderTime;
        }

        public void setAutoCloseOrderTime(String autoCloseOrderTime) {
            this.autoCloseOrderTime = autoCloseOrderTime;
        }

        public String getBalanceDeduction() {
            return balanceDeduction;
        }

        public void setBalanceDeduction(String balanceDeduction) {
            this.balanceDeduction = balanceDeduction;
        }

        public String getBoxPrice() {
            return boxPrice;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        public String getBuyerRemark() {
            return buyerRemark;
        }

        public void setBuyerRemark(String buyerRemark) {
            this.buyerRemark = buyerRemark;
        }

        public String getCneeAddress() {
            return cneeAddress;
        }

        public void setCneeAddress(String cneeAddress) {
            this.cneeAddress = cneeAddress;
        }

        public String getCneeName() {
            return cneeName;
        }

        public void setCneeName(String cneeName) {
            this.cneeName = cneeName;
        }

        public String getCneeTel() {
            return cneeTel;
        }

        public void setCneeTel(String cneeTel) {
            this.cneeTel = cneeTel;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getDispatchMode() {
            return dispatchMode;
        }

        public void setDispatchMode(String dispatchMode) {
            this.dispatchMode = dispatchMode;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public List<WOrderGoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<WOrderGoodsBean> goods) {
            this.goods = goods;
        }

        public String getIsEvaluate() {
            return isEvaluate;
        }

        public void setIsEvaluate(String isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public String getIsFastest() {
            return isFastest;
        }

        public void setIsFastest(String isFastest) {
            this.isFastest = isFastest;
        }

        public String getIsShowReward() {
            return isShowReward;
        }

        public void setIsShowReward(String isShowReward) {
            this.isShowReward = isShowReward;
        }

        public String getIsShowRiderEntrance() {
            return isShowRiderEntrance;
        }

        public void setIsShowRiderEntrance(String isShowRiderEntrance) {
            this.isShowRiderEntrance = isShowRiderEntrance;
        }

        public String getIsToday() {
            return isToday;
        }

        public void setIsToday(String isToday) {
            this.isToday = isToday;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public String getPayRemainTime() {
            return payRemainTime;
        }

        public void setPayRemainTime(String payRemainTime) {
            this.payRemainTime = payRemainTime;
        }

        public String getPayWay() {
            return payWay;
        }

        public void setPayWay(String payWay) {
            this.payWay = payWay;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public String getRewardAmount() {
            return rewardAmount;
        }

        public void setRewardAmount(String rewardAmount) {
            this.rewardAmount = rewardAmount;
        }

        public String getRiderId() {
            return riderId;
        }

        public void setRiderId(String riderId) {
            this.riderId = riderId;
        }

        public String getRiderName() {
            return riderName;
        }

        public void setRiderName(String riderName) {
            this.riderName = riderName;
        }

        public String getRiderTel() {
            return riderTel;
        }

        public void setRiderTel(String riderTel) {
            this.riderTel = riderTel;
        }

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public ShareActInfoBean getShareActInfo() {
            return shareActInfo;
        }

        public void setShareActInfo(ShareActInfoBean shareActInfo) {
            this.shareActInfo = shareActInfo;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public void setShopLatitude(String shopLatitude) {
            this.shopLatitude = shopLatitude;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopLongitude() {
            return shopLongitude;
        }

        public void setShopLongitude(String shopLongitude) {
            this.shopLongitude = shopLongitude;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopTel() {
            return shopTel;
        }

        public void setShopTel(String shopTel) {
            this.shopTel = shopTel;
        }

        public String getShopVoucherAmount() {
            return shopVoucherAmount;
        }

        public void setShopVoucherAmount(String shopVoucherAmount) {
            this.shopVoucherAmount = shopVoucherAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * Four text fields for a popup. isPower is a text flag like the others, so it too is
         * compared as a string.
         */
        public static class ShareActInfoBean {
            private String isPower;
            private String popupDesc;
            private String popupPic;
            private String popupTitle;

            public String getIsPower() {
                return isPower;
            }

            public void setIsPower(String isPower) {
                this.isPower = isPower;
            }

            public String getPopupDesc() {
                return popupDesc;
            }

            public void setPopupDesc(String popupDesc) {
                this.popupDesc = popupDesc;
            }

            public String getPopupPic() {
                return popupPic;
            }

            public void setPopupPic(String popupPic) {
                this.popupPic = popupPic;
            }

            public String getPopupTitle() {
                return popupTitle;
            }

            public void setPopupTitle(String popupTitle) {
                this.popupTitle = popupTitle;
            }

        }

        public static class WOrderActivityBean {
            /**
             * discountAmount is text like the other money fields, and discountDetails is free text
             * kept beside it.
             */
            private String discountAmount;
            private String discountDetails;

            public String getDiscountAmount() {
                return discountAmount;
            }

            public void setDiscountAmount(String discountAmount) {
                this.discountAmount = discountAmount;
            }

            public String getDiscountDetails() {
                return discountDetails;
            }

            public void setDiscountDetails(String discountDetails) {
                this.discountDetails = discountDetails;
            }

        }

        /**
         * One item row. goodsNumber is text, so "2" + 1 in Java yields "21", not 3.
         */
        public static class WOrderGoodsBean {
            private String goodsName;
            private String goodsNumber;
            private String price;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

        }
    }
}
