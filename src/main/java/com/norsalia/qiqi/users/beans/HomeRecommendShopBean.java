/*
 * Flat holder of text values for one recommended entry, mixing shop fields such as name, logo,
 * score and business status, item fields such as good name, picture, prices and sales, and many
 * flag fields. It also carries two lists: iconList of IconListBean labels and recommendGoodsList
 * of GoodsBean items. Each accessor only reads or replaces its own field, with no validation,
 * conversion or link between fields. Nothing therefore keeps groupPrice consistent with
 * singlePrice, or isCoupon consistent with couponPrice.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * Has no superclass besides Object, so only the fields declared here exist on it; GoodsBean
 * resolves to a class of this same package, since the file imports only List.
 */
public class HomeRecommendShopBean {
    /**
     * Score kept as text; a caller that compares or averages scores has to parse it and decide
     * what to do with null or blank.
     */
    private String avgShopScore;
    /**
     * businessStatus and isInBusiness are separate fields set independently, and neither is
     * derived from the other, so display code should read one of them consistently.
     */
    private String businessStatus;
    private String couponPrice;
    /**
     * Underscore names such as coupon_info, num_iid, pict_url and zk_final_price are kept as they
     * stand, and each accessor repeats that spelling, as in getCoupon_info; renaming either the
     * field or the accessor changes the property name that any accessor-based mapping sees.
     */
    private String coupon_info;
    private String deliveryType;
    private String dispatchTime;
    /**
     * Kept as text; no unit or format is enforced here.
     */
    private String distince;
    /**
     * freight and oldFreight are independent strings; nothing here compares one with the other.
     */
    private String freight;
    private String goodId;
    private String goodName;
    private String goodPicture;
    private String groupNumber;
    private String groupPrice;
    /**
     * Null until setIconList is called; a missing list and an empty list are different states
     * here, so loops over it should check for null first.
     */
    private List<IconListBean> iconList;
    /**
     * Flag fields from isBrand through isTShop are Strings, not booleans, so a check must compare
     * text, for example with equals, rather than test truth; null means never set, which is
     * distinct from any false-like string.
     */
    private String isBrand;
    private String isCoupon;
    private String isInArea;
    private String isInBusiness;
    private String isIntegral;
    private String isNew;
    private String isPickup;
    private String isPreDelivery;
    private String isSelect;
    private String isShowPT;
    private String isTShop;
    private String num_iid;
    private String oldFreight;
    private String pict_url;
    private String quantity;
    /**
     * Text rate with no scale fixed here; this class does not decide whether 0.1 or 10 means ten
     * percent.
     */
    private String rebateRate;
    /**
     * Holds GoodsBean elements; the setter stores the caller's list reference, so changes made to
     * that list after setting are visible through getRecommendGoodsList.
     */
    private List<GoodsBean> recommendGoodsList;
    /**
     * Stored as text; no countdown or time arithmetic happens here, so a caller that needs a
     * remaining duration must parse it.
     */
    private String remainTime;
    /**
     * reserve_price, zk_final_price, singlePrice, groupPrice, startPrice, couponPrice and
     * returnPrice are all separate text prices, and none is derived from another in this class.
     */
    private String reserve_price;
    private String returnPrice;
    private String secondTitle;
    /**
     * sellCount and volume are separate text fields, so sorting by either as strings puts "100"
     * before "20"; parse them before ordering.
     */
    private String sellCount;
    private String shareAmount;
    private String shopId;
    private String shopLogo;
    private String shopName;
    private String shopTypeName;
    private String shop_dsr;
    private String shop_title;
    private String singlePrice;
    private String startPrice;
    private String startSend;
    private String title;
    private String user_type;
    private String volume;
    private String zk_final_price;

    public String getAvgShopScore() {
        return avgShopScore;
    }

    public void setAvgShopScore(String avgShopScore) {
        this.avgShopScore = avgShopScore;
    }

    public String getBusinessStatus() {
        return businessStatus;
    }

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDispatchTime() {
        return dispatchTime;
    }

    public void setDispatchTime(String dispatchTime) {
        this.dispatchTime = dispatchTime;
    }

    public String getDistince() {
        return distince;
    }

    public void setDistince(String distince) {
        this.distince = distince;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodName() {
        return goodName;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public String getGoodPicture() {
        return goodPicture;
    }

    public void setGoodPicture(String goodPicture) {
        this.goodPicture = goodPicture;
    }

    public String getGroupNumber() {
        return groupNumber;
    }

    public void setGroupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
    }

    public String getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public void setIconList(List<IconListBean> iconList) {
        this.iconList = iconList;
    }

    public String getIsBrand() {
        return isBrand;
    }

    public void setIsBrand(String isBrand) {
        this.isBrand = isBrand;
    }

    public String getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(String isCoupon) {
        this.isCoupon = isCoupon;
    }

    public String getIsInArea() {
        return isInArea;
    }

    public void setIsInArea(String isInArea) {
        this.isInArea = isInArea;
    }

    public String getIsInBusiness() {
        return isInBusiness;
    }

    public void setIsInBusiness(String isInBusiness) {
        this.isInBusiness = isInBusiness;
    }

    public String getIsIntegral() {
        return isIntegral;
    }

    public void setIsIntegral(String isIntegral) {
        this.isIntegral = isIntegral;
    }

    public String getIsNew() {
        return isNew;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsPickup() {
        return isPickup;
    }

    public void setIsPickup(String isPickup) {
        this.isPickup = isPickup;
    }

    public String getIsPreDelivery() {
        return isPreDelivery;
    }

    public void setIsPreDelivery(String isPreDelivery) {
        this.isPreDelivery = isPreDelivery;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsShowPT() {
        return isShowPT;
    }

    public void setIsShowPT(String isShowPT) {
        this.isShowPT = isShowPT;
    }

    public String getIsTShop() {
        return isTShop;
    }

    public void setIsTShop(String isTShop) {
        this.isTShop = isTShop;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public String getOldFreight() {
        return oldFreight;
    }

    public void setOldFreight(String oldFreight) {
        this.oldFreight = oldFreight;
    }

    public String getPict_url() {
        return pict_url;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(String rebateRate) {
        this.rebateRate = rebateRate;
    }

    public List<GoodsBean> getRecommendGoodsList() {
        return recommendGoodsList;
    }

    public void setRecommendGoodsList(List<GoodsBean> recommendGoodsList) {
        this.recommendGoodsList = recommendGoodsList;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public String getReturnPrice() {
        return returnPrice;
    }

    public void setReturnPrice(String returnPrice) {
        this.returnPrice = returnPrice;
    }

    public String getSecondTitle() {
        return secondTitle;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }

    public String getSellCount() {
        return sellCount;
    }

    public void setSellCount(String sellCount) {
        this.sellCount = sellCount;
    }

    public String getShareAmount() {
        return shareAmount;
    }

    public void setShareAmount(String shareAmount) {
        this.shareAmount = shareAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getShop_dsr() {
        return shop_dsr;
    }

    public void setShop_dsr(String shop_dsr) {
        this.shop_dsr = shop_dsr;
    }

    public String getShop_title() {
        return shop_title;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public String getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(String singlePrice) {
        this.singlePrice = singlePrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getStartSend() {
        return startSend;
    }

    public void setStartSend(String startSend) {
        this.startSend = startSend;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * One label entry for iconList; its single content field is plain text with no format
     * enforced.
     */
    public static class IconListBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }
}
