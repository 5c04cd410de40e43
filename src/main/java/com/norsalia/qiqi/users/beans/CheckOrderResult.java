/*
 * Holds an order summary: fees and price totals, discount and activity data, a goods list and a
 * changed-goods list, shop details and the user's balance. It implements Parcelable by turning the
 * whole bean into one JSON string with fastjson on write and parsing that string back into a new
 * CheckOrderResult on read, so the nested ActivitiesBean and GoodsBean lists travel inside the
 * same text. All scalar fields are Strings; the lists are activities, actlist of Integers, goods
 * and goodsChange.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import android.os.Parcelable;
import android.os.Parcel;
import com.alibaba.fastjson.JSON;

public class CheckOrderResult implements Parcelable {
    /**
     * activities and actlist are independent lists; nothing here keeps them the same length or in
     * the same order.
     */
    private List<ActivitiesBean> activities;
    private List<Integer> actlist;
    /**
     * actualDistance is text as received; nothing here computes it from the shop coordinates.
     */
    private String actualDistance;
    /**
     * boxFee, freight and the price totals are strings set as received; nothing here adds fees to
     * a subtotal, so totalPrice is only as consistent as the data set into it.
     */
    private String boxFee;
    private String changeInfo;
    /**
     * coupons is a single string, not a list, and nothing here parses it.
     */
    private String coupons;
    private String freight;
    private List<GoodsBean> goods;
    /**
     * Shares GoodsBean with goods, so both lists serialize the same way; the setters store the
     * caller's lists, not copies.
     */
    private List<GoodsBean> goodsChange;
    private String havingDiscount;
    /**
     * isAddressFailure, isFreightFree, isOutScope and isPickup are text flags, so compare their
     * string values and expect null when unset.
     */
    private String isAddressFailure;
    private String isFreightFree;
    private String isOutScope;
    private String isPickup;
    private String orderWNotice;
    private String rewardAmount;
    private String shopAddress;
    private String shopId;
    /**
     * shopLatitude and shopLongitude are strings and need converting before any distance work.
     */
    private String shopLatitude;
    private String shopLogo;
    private String shopLongitude;
    private String shopName;
    /**
     * thresholdPrice is stored as text and compared with nothing here; any threshold check needs
     * parsing.
     */
    private String thresholdPrice;
    private String totalDiscountPrice;
    private String totalPrice;
    /**
     * Kept apart from totalPrice; nothing derives one from the other by adding or removing
     * freight.
     */
    private String totalPriceNotFreight;
    /**
     * userBalance is text as received, so parse it before comparing it with totalPrice.
     */
    private String userBalance;

    @Override
    public int describeContents() {
        // 0 because the parcel carries only a string and no file descriptors.
        return 0;
    }

    /**
     * The bean crosses a Bundle as its JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fastjson serializes through the getters, so a field without a getter is left out of the
        // text and comes back null after the round trip; the static CREATOR is not serialized.
        dest.writeString(JSON.toJSONString(this));
    }

    /**
     * Android looks this field up by name when unparceling, so it must stay public static final
     * and named CREATOR.
     */
    public static final Creator<CheckOrderResult> CREATOR = new Creator<CheckOrderResult>() {
        @Override
        public CheckOrderResult createFromParcel(Parcel in) {
            // Reads back the one string writeToParcel wrote, so any extra write there needs a
            // matching read here in the same order; parseObject rebuilds the nested beans through
            // their no-argument constructors and setters.
            return JSON.parseObject(in.readString(), CheckOrderResult.class);
        }

        @Override
        public CheckOrderResult[] newArray(int size) {
            return new CheckOrderResult[size];
        }
    };

    public List<ActivitiesBean> getActivities() {
        return activities;
    }

    public void setActivities(List<ActivitiesBean> activities) {
        this.activities = activities;
    }

    public List<Integer> getActlist() {
        return actlist;
    }

    public void setActlist(List<Integer> actlist) {
        this.actlist = actlist;
    }

    public String getActualDistance() {
        return actualDistance;
    }

    public void setActualDistance(String actualDistance) {
        this.actualDistance = actualDistance;
    }

    public String getBoxFee() {
        return boxFee;
    }

    public void setBoxFee(String boxFee) {
        this.boxFee = boxFee;
    }

    public String getChangeInfo() {
        return changeInfo;
    }

    public void setChangeInfo(String changeInfo) {
        this.changeInfo = changeInfo;
    }

    public String getCoupons() {
        return coupons;
    }

    public void setCoupons(String coupons) {
        this.coupons = coupons;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<GoodsBean> getGoodsChange() {
        return goodsChange;
    }

    public void setGoodsChange(List<GoodsBean> goodsChange) {
        this.goodsChange = goodsChange;
    }

    public String getHavingDiscount() {
        return havingDiscount;
    }

    public void setHavingDiscount(String havingDiscount) {
        this.havingDiscount = havingDiscount;
    }

    public String getIsAddressFailure() {
        return isAddressFailure;
    }

    public void setIsAddressFailure(String isAddressFailure) {
        this.isAddressFailure = isAddressFailure;
    }

    public String getIsFreightFree() {
        return isFreightFree;
    }

    public void setIsFreightFree(String isFreightFree) {
        this.isFreightFree = isFreightFree;
    }

    public String getIsOutScope() {
        return isOutScope;
    }

    public void setIsOutScope(String isOutScope) {
        this.isOutScope = isOutScope;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getOrderWNotice() {
        return orderWNotice;
    }

    public void setOrderWNotice(String orderWNotice) {
        this.orderWNotice = orderWNotice;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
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

    public String getThresholdPrice() {
        return thresholdPrice;
    }

    public void setThresholdPrice(String thresholdPrice) {
        this.thresholdPrice = thresholdPrice;
    }

    public String getTotalDiscountPrice() {
        return totalDiscountPrice;
    }

    public void setTotalDiscountPrice(String totalDiscountPrice) {
        this.totalDiscountPrice = totalDiscountPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTotalPriceNotFreight() {
        return totalPriceNotFreight;
    }

    public void setTotalPriceNotFreight(String totalPriceNotFreight) {
        this.totalPriceNotFreight = totalPriceNotFreight;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    /**
     * Static, so parseObject can build the entries of activities without an outer CheckOrderResult
     * instance.
     */
    public static class ActivitiesBean {
        /**
         * amount is a string, so add up several activities only after parsing each.
         */
        private String amount;
        private String icon;
        private String name;
        private String type;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }

    /**
     * Used for both goods and goodsChange; a field added here needs a getter and setter to survive
     * the parcel round trip.
     */
    public static class GoodsBean {
        /**
         * goodId and goodsId are two separate fields with their own accessors; nothing here copies
         * one into the other.
         */
        private String goodId;
        private String goodsId;
        private String goodsName;
        private String picture;
        /**
         * price and quantity are strings, so a line total needs both parsed first.
         */
        private String price;
        private String quantity;
        /** The chosen spec, sent back with the order. */
        private String skuId;
        /**
         * skuAttributes is set independently of skuId; nothing here checks that they match.
         */
        private String skuAttributes;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSkuAttributes() {
            return skuAttributes;
        }

        public void setSkuAttributes(String skuAttributes) {
            this.skuAttributes = skuAttributes;
        }

        public String getGoodId() {
            return goodId;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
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

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

    }
}
