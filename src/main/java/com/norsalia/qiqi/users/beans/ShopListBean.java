/*
 * Carries one shop entry as a plain serializable bean. Nearly every attribute is stored as a
 * String and handed back unchanged by its getter, including prices, counts, scores and yes/no
 * flags, so any parsing or comparison happens in the caller. Two list fields hold nested beans:
 * icon entries of the inner ActivityListBean type and recommended GoodsBean items. The boolean
 * isExpand is the only field with a starting value. No setter validates or copies its argument, so
 * a list passed in stays shared with whoever passed it.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable means Java serialization of a shop writes every field, including the
 * elements of iconList and recommendGoodsList, so those element types must be serializable too or
 * writing fails with NotSerializableException.
 */
public class ShopListBean implements Serializable {
    private String shopId;
    private String shopName;
    private String logo;
    private String businessHours;
    private String deliveryType;
    /**
     * startPrice, freight and oldFreight are text rather than numbers; convert them before any
     * arithmetic and be ready for null, which every field here holds until its setter runs.
     */
    private String startPrice;
    private String freight;
    private String distince;
    private String businessStatus;
    /**
     * isInBusiness, isInArea, isPickup and the other String fields named with an is prefix are
     * flags held as text, not booleans; this class fixes no allowed values, so compare their text
     * and treat null as its own case.
     */
    private String isInBusiness;
    private String startSend;
    /**
     * sellCount and avgShopScore are likewise text, so sorting shops by them as strings would put
     * "10" before "9".
     */
    private String sellCount;
    private String avgShopScore;
    private String isInArea;
    private String oldFreight;
    private String isPickup;
    private String isNew; // 新品
    private String shopTypeName;//店铺类型名称
    private String secondTitle;//店铺第二标题
    private String rebateRate; //外卖折扣
    private String isPreDelivery;
    /**
     * The element type is the non-static inner class declared below, so each element is tied to
     * some ShopListBean instance.
     */
    private List<ActivityListBean> iconList;
    private String isShowPT; // 是否显示拼团
    private List<GoodsBean> recommendGoodsList;
    private String isBrand; //是否品牌店
    private String dispatchTime;
    private String isTShop;
    /**
     * The only real boolean and the only field given an initial value; it reads false on a fresh
     * object.
     */
    private boolean isExpand = false;

    public String getIsTShop() {
        return isTShop;
    }

    public void setIsTShop(String isTShop) {
        this.isTShop = isTShop;
    }

    public String getIsShowPT() {
        return isShowPT;
    }

    public void setIsShowPT(String isShowPT) {
        this.isShowPT = isShowPT;
    }

    public String getIsPreDelivery() {
        return isPreDelivery;
    }

    public void setIsPreDelivery(String isPreDelivery) {
        this.isPreDelivery = isPreDelivery;
    }

    /**
     * Non-static inner class: an instance can only be created through an enclosing ShopListBean
     * (shop.new ActivityListBean()), keeps a reference to it, and serializing it also writes that
     * enclosing shop.
     */
    public  class ActivityListBean implements Serializable{

        private String icon;
        private String content;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public String getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(String rebateRate) {
        this.rebateRate = rebateRate;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsBrand() {
        return isBrand;
    }

    public void setIsBrand(String isBrand) {
        this.isBrand = isBrand;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getDistince() {
        return distince;
    }

    public void setDistince(String distince) {
        this.distince = distince;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getIsInBusiness() {
        return isInBusiness;
    }

    public void setIsInBusiness(String isInBusiness) {
        this.isInBusiness = isInBusiness;
    }

    public String getStartSend() {
        return startSend;
    }

    public void setStartSend(String startSend) {
        this.startSend = startSend;
    }

    /**
     * Returns the stored list itself, possibly null; changes made through it alter this bean.
     */
    public List<ActivityListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<ActivityListBean> iconList) {
        this.iconList = iconList;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getAvgShopScore() {
        return avgShopScore;
    }

    public void setAvgShopScore(String avgShopScore) {
        this.avgShopScore = avgShopScore;
    }

    public String getIsInArea() {
        return isInArea;
    }

    public void setIsInArea(String isInArea) {
        this.isInArea = isInArea;
    }

    /**
     * The isExpand/setExpand pair follows the JavaBeans naming for booleans, so bean-based tools
     * see the property as expand, not isExpand.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getOldFreight() {
        return oldFreight;
    }

    public void setOldFreight(String oldFreight) {
        this.oldFreight = oldFreight;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public List<GoodsBean> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public void setRecommendGoodsList(List<GoodsBean> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }
}
