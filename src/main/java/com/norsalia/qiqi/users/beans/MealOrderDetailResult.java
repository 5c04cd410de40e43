/*
 * Extends the package-level ResultBean and adds a result of the nested MealBean type, which holds
 * one meal order's details. MealBean carries order, goods, shop and amount fields as strings, plus
 * two lists of nested beans: buy notes, each a title and content pair, and tickets, each with a
 * code, id, name, status and start and end time. Every field is stored as received with no parsing
 * or cross-checks, and lists stay null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class MealOrderDetailResult extends ResultBean {
    /**
     * Typed by the nested MealBean; null until setResult is called.
     */
    private MealBean result;

    public MealBean getResult() {
        return result;
    }

    public void setResult(MealBean result) {
        this.result = result;
    }

    /**
     * Static nested holder for one order; its setters only assign, so any combination of values,
     * including nulls, can be held.
     */
    public static class MealBean {
        private String addTime;
        /**
         * Null until setBuyNotes is called; the setter stores the caller's list reference, not a
         * copy.
         */
        private List<BuyNotesBean> buyNotes;
        /**
         * canPay and isPay are strings rather than booleans, so a caller must compare them against
         * the values the data uses and handle null.
         */
        private String canPay;
        /**
         * All amount and price fields are strings; none is computed from another here, so
         * couponAmount, totalAmount and totalAmountWithoutCoupon are kept exactly as received and
         * need parsing before arithmetic.
         */
        private String couponAmount;
        private String goodsDesc;
        private String goodsId;
        private String goodsName;
        private String goodsOriginalPrice;
        /**
         * goodsPic and goodsPics are separate fields, and goodsPics is one String rather than a
         * list, so any splitting into several pictures happens outside this class.
         */
        private String goodsPic;
        private String goodsPics;
        private String goodsPrice;
        private String isPay;
        private String mealDescs;
        private String orderCode;
        private String orderId;
        /**
         * quantity is a String, so it must be parsed before being used as a count.
         */
        private String quantity;
        private String serviceTel;
        private String shopAddress;
        private String shopId;
        /**
         * Shop coordinates are strings and must be converted before use in map or distance code.
         */
        private String shopLatitude;
        private String shopLongitude;
        private String shopName;
        private String specialDesc;
        /**
         * Null until setTickets is called; the setter keeps the caller's list reference.
         */
        private List<TicketsBean> tickets;
        private String totalAmount;
        private String totalAmountWithoutCoupon;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public List<BuyNotesBean> getBuyNotes() {
            return buyNotes;
        }

        public void setBuyNotes(List<BuyNotesBean> buyNotes) {
            this.buyNotes = buyNotes;
        }

        public String getCanPay() {
            return canPay;
        }

        public void setCanPay(String canPay) {
            this.canPay = canPay;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsOriginalPrice() {
            return goodsOriginalPrice;
        }

        public void setGoodsOriginalPrice(String goodsOriginalPrice) {
            this.goodsOriginalPrice = goodsOriginalPrice;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsPics() {
            return goodsPics;
        }

        public void setGoodsPics(String goodsPics) {
            this.goodsPics = goodsPics;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getIsPay() {
            return isPay;
        }

        public void setIsPay(String isPay) {
            this.isPay = isPay;
        }

        public String getMealDescs() {
            return mealDescs;
        }

        public void setMealDescs(String mealDescs) {
            this.mealDescs = mealDescs;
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

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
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

        public String getSpecialDesc() {
            return specialDesc;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public List<TicketsBean> getTickets() {
            return tickets;
        }

        public void setTickets(List<TicketsBean> tickets) {
            this.tickets = tickets;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getTotalAmountWithoutCoupon() {
            return totalAmountWithoutCoupon;
        }

        public void setTotalAmountWithoutCoupon(String totalAmountWithoutCoupon) {
            this.totalAmountWithoutCoupon = totalAmountWithoutCoupon;
        }

        /**
         * One purchase note, held as a title and content pair of strings.
         */
        public static class BuyNotesBean {
            private String buyNoteContent;
            private String buyNoteTitle;

            public String getBuyNoteContent() {
                return buyNoteContent;
            }

            public void setBuyNoteContent(String buyNoteContent) {
                this.buyNoteContent = buyNoteContent;
            }

            public String getBuyNoteTitle() {
                return buyNoteTitle;
            }

            public void setBuyNoteTitle(String buyNoteTitle) {
                this.buyNoteTitle = buyNoteTitle;
            }

        }

        /**
         * One ticket of the order; every field, including its status and times, is a String with
         * no parsing done here.
         */
        public static class TicketsBean {
            private String ticketCode;
            /**
             * Start and end times are strings in whatever form they arrive in, so comparing them
             * as times needs parsing first.
             */
            private String ticketEndTime;
            private String ticketId;
            private String ticketName;
            private String ticketStartTime;
            /**
             * ticketStatus is a String; callers compare it against the status values the data
             * uses.
             */
            private String ticketStatus;

            public String getTicketCode() {
                return ticketCode;
            }

            public void setTicketCode(String ticketCode) {
                this.ticketCode = ticketCode;
            }

            public String getTicketEndTime() {
                return ticketEndTime;
            }

            public void setTicketEndTime(String ticketEndTime) {
                this.ticketEndTime = ticketEndTime;
            }

            public String getTicketId() {
                return ticketId;
            }

            public void setTicketId(String ticketId) {
                this.ticketId = ticketId;
            }

            public String getTicketName() {
                return ticketName;
            }

            public void setTicketName(String ticketName) {
                this.ticketName = ticketName;
            }

            public String getTicketStartTime() {
                return ticketStartTime;
            }

            public void setTicketStartTime(String ticketStartTime) {
                this.ticketStartTime = ticketStartTime;
            }

            public String getTicketStatus() {
                return ticketStatus;
            }

            public void setTicketStatus(String ticketStatus) {
                this.ticketStatus = ticketStatus;
            }

        }
    }
}
