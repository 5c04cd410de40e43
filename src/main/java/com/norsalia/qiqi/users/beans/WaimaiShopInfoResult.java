/*
 * Models a response about one shop. The outer class extends the package-level ResultBean and adds
 * a result field of type WaimaiShopInfoBean, which gathers the shop's descriptive text,
 * coordinates, flags, picture lists, a Coupon list and a DiscountIconBean list. Coupon is declared
 * at the outer level, not inside WaimaiShopInfoBean, and is reached through
 * getResult().getCouponList(). Flags are split between int fields and String fields, so each needs
 * the matching comparison. Every reference starts null and every int starts at 0 until its setter
 * runs, and nothing validates or copies what a setter receives.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.util.ArrayList;

/**
 * The superclass is written unqualified here, unlike in the search and shop-list results. That
 * resolves to the package-level ResultBean because no class nested in this file is named
 * ResultBean.
 */
public class WaimaiShopInfoResult extends ResultBean {
    /**
     * Holds the whole payload. When it is null, any getter chain such as
     * getResult().getCouponList() throws NullPointerException at its first step.
     */
    private WaimaiShopInfoBean result;

    public WaimaiShopInfoBean getResult() {
        return result;
    }

    public void setResult(WaimaiShopInfoBean result) {
        this.result = result;
    }

    /**
     * One coupon entry. activityId, amount and couponId are text, while isGet is an int that reads
     * 0 both when set to 0 and when never set.
     */
    public static class Coupon {
        private String activityId;
        /**
         * amount must be parsed before any arithmetic, and a null or empty amount fails to parse.
         */
        private String amount;
        private String couponId;
        private int isGet;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCouponId() {
            return couponId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public int getIsGet() {
            return isGet;
        }

        public void setIsGet(int isGet) {
            this.isGet = isGet;
        }

    }

    /**
     * Detail payload for one shop. Most fields are Strings or lists stored as passed to their
     * setters. The five int fields (actChance, hasActivityForNewUser, isCollection, isNewUser,
     * isSelfTake) default to 0.
     */
    public static class WaimaiShopInfoBean {
        /**
         * No range is enforced on actChance, so negative or large values are stored as given.
         */
        private int actChance;
        /**
         * actiDiscountDetail and freDiscountDetail are independent texts. Nothing here derives
         * either one from the other or from freight.
         */
        private String actiDiscountDetail;
        private String bgPic;
        /**
         * busTime, businessHours and businessWeek are three separate strings, with no parsing or
         * consistency check between them.
         */
        private String busTime;
        private String businessHours;
        private String businessStatus;
        private String businessWeek;
        /**
         * bussPics and environmentPics are declared as ArrayList rather than List, so their
         * setters accept only an ArrayList. A list built with List.of or Arrays.asList must first
         * be copied into a new ArrayList.
         */
        private ArrayList<String> bussPics;
        private String commentCount;
        /**
         * couponList entries use the outer Coupon class declared above.
         */
        private List<Coupon> couponList;
        private String deliveryType;
        private ArrayList<String> environmentPics;
        private String freDiscountDetail;
        private String freight;
        /**
         * getId is an ordinary String field, so its accessor is getGetId.
         */
        private String getId;
        private int hasActivityForNewUser;
        private String hasMemberCoupon;
        /**
         * icons holds DiscountIconBean pairs of content and icon text. It is separate from the
         * pIcons, tIcons and tabIcons string lists.
         */
        private List<DiscountIconBean> icons;
        /**
         * isCityOpenMember, isMember and isOpenMember are text flags, while isCollection and
         * isNewUser are ints. Each kind needs its own comparison: equals on text, == on ints.
         */
        private String isCityOpenMember;
        private int isCollection;
        private String isInBusiness;
        private String isMember;
        private String isMultiDiscount;
        private int isNewUser;
        private String isOpenMember;
        private String isPreDelivery;
        private int isSelfTake;
        private String isShowPT;
        private String isTShop;
        /**
         * latitude and longitude are text, so a map or distance calculation must parse them. For
         * example, Double.parseDouble("31.2") gives 31.2, while a null value throws before any
         * result.
         */
        private String latitude;
        private String linkmanTel;
        private String logo;
        private String longitude;
        private String memberCouponAmount;
        private String newUserActivityRule;
        private String notice;
        /**
         * pIcons, tIcons and tabIcons are plain string lists, separate from the icons list of
         * DiscountIconBean.
         */
        private List<String> pIcons;
        private String pOrderCount;
        private String platformStatus;
        private String posterClickUrl;
        private String preSaleTime;
        private String serviceTel;
        private String shopAddress;
        private String shopName;
        private String shopPoster;
        private String specialDesc;
        private String startPrice;
        private List<String> tIcons;
        private String tSaleCount;
        private List<String> tabIcons;

        public int getActChance() {
            return actChance;
        }

        public void setActChance(int actChance) {
            this.actChance = actChance;
        }

        public String getActiDiscountDetail() {
            return actiDiscountDetail;
        }

        public void setActiDiscountDetail(String actiDiscountDetail) {
            this.actiDiscountDetail = actiDiscountDetail;
        }

        public String getBgPic() {
            return bgPic;
        }

        public void setBgPic(String bgPic) {
            this.bgPic = bgPic;
        }

        public String getBusTime() {
            return busTime;
        }

        public void setBusTime(String busTime) {
            this.busTime = busTime;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public void setBusinessHours(String businessHours) {
            this.businessHours = businessHours;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public String getBusinessWeek() {
            return businessWeek;
        }

        public void setBusinessWeek(String businessWeek) {
            this.businessWeek = businessWeek;
        }

        public ArrayList<String> getBussPics() {
            return bussPics;
        }

        public void setBussPics(ArrayList<String> bussPics) {
            this.bussPics = bussPics;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(String commentCount) {
            this.commentCount = commentCount;
        }

        public List<Coupon> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<Coupon> couponList) {
            this.couponList = couponList;
        }

        public String getDeliveryType() {
            return deliveryType;
        }

        public void setDeliveryType(String deliveryType) {
            this.deliveryType = deliveryType;
        }

        public ArrayList<String> getEnvironmentPics() {
            return environmentPics;
        }

        public void setEnvironmentPics(ArrayList<String> environmentPics) {
            this.environmentPics = environmentPics;
        }

        public String getFreDiscountDetail() {
            return freDiscountDetail;
        }

        public void setFreDiscountDetail(String freDiscountDetail) {
            this.freDiscountDetail = freDiscountDetail;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getGetId() {
            return getId;
        }

        public void setGetId(String getId) {
            this.getId = getId;
        }

        public int getHasActivityForNewUser() {
            return hasActivityForNewUser;
        }

        public void setHasActivityForNewUser(int hasActivityForNewUser) {
            this.hasActivityForNewUser = hasActivityForNewUser;
        }

        public String getHasMemberCoupon() {
            return hasMemberCoupon;
        }

        public void setHasMemberCoupon(String hasMemberCoupon) {
            this.hasMemberCoupon = hasMemberCoupon;
        }

        public List<DiscountIconBean> getIcons() {
            return icons;
        }

        public void setIcons(List<DiscountIconBean> icons) {
            this.icons = icons;
        }

        public String getIsCityOpenMember() {
            return isCityOpenMember;
        }

        public void setIsCityOpenMember(String isCityOpenMember) {
            this.isCityOpenMember = isCityOpenMember;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsInBusiness() {
            return isInBusiness;
        }

        public void setIsInBusiness(String isInBusiness) {
            this.isInBusiness = isInBusiness;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getIsMultiDiscount() {
            return isMultiDiscount;
        }

        public void setIsMultiDiscount(String isMultiDiscount) {
            this.isMultiDiscount = isMultiDiscount;
        }

        public int getIsNewUser() {
            return isNewUser;
        }

        public void setIsNewUser(int isNewUser) {
            this.isNewUser = isNewUser;
        }

        public String getIsOpenMember() {
            return isOpenMember;
        }

        public void setIsOpenMember(String isOpenMember) {
            this.isOpenMember = isOpenMember;
        }

        public String getIsPreDelivery() {
            return isPreDelivery;
        }

        public void setIsPreDelivery(String isPreDelivery) {
            this.isPreDelivery = isPreDelivery;
        }

        public int getIsSelfTake() {
            return isSelfTake;
        }

        public void setIsSelfTake(int isSelfTake) {
            this.isSelfTake = isSelfTake;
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

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLinkmanTel() {
            return linkmanTel;
        }

        public void setLinkmanTel(String linkmanTel) {
            this.linkmanTel = linkmanTel;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getMemberCouponAmount() {
            return memberCouponAmount;
        }

        public void setMemberCouponAmount(String memberCouponAmount) {
            this.memberCouponAmount = memberCouponAmount;
        }

        public String getNewUserActivityRule() {
            return newUserActivityRule;
        }

        public void setNewUserActivityRule(String newUserActivityRule) {
            this.newUserActivityRule = newUserActivityRule;
        }

        public String getNotice() {
            return notice;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        /**
         * The getter is spelled getpIcons and the setter setPIcons, with different case after get
         * and set. Callers use these exact spellings, so keep both when editing.
         */
        public List<String> getpIcons() {
            return pIcons;
        }

        public void setPIcons(List<String> pIcons) {
            this.pIcons = pIcons;
        }

        /**
         * Same spelling split as pIcons: getpOrderCount here, setPOrderCount below.
         */
        public String getpOrderCount() {
            return pOrderCount;
        }

        public void setPOrderCount(String pOrderCount) {
            this.pOrderCount = pOrderCount;
        }

        public String getPlatformStatus() {
            return platformStatus;
        }

        public void setPlatformStatus(String platformStatus) {
            this.platformStatus = platformStatus;
        }

        public String getPosterClickUrl() {
            return posterClickUrl;
        }

        public void setPosterClickUrl(String posterClickUrl) {
            this.posterClickUrl = posterClickUrl;
        }

        public String getPreSaleTime() {
            return preSaleTime;
        }

        public void setPreSaleTime(String preSaleTime) {
            this.preSaleTime = preSaleTime;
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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopPoster() {
            return shopPoster;
        }

        public void setShopPoster(String shopPoster) {
            this.shopPoster = shopPoster;
        }

        public String getSpecialDesc() {
            return specialDesc;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public String getStartPrice() {
            return startPrice;
        }

        public void setStartPrice(String startPrice) {
            this.startPrice = startPrice;
        }

        /**
         * The getter is gettIcons and the setter setTIcons, so the two accessors differ in case
         * after the prefix.
         */
        public List<String> gettIcons() {
            return tIcons;
        }

        public void setTIcons(List<String> tIcons) {
            this.tIcons = tIcons;
        }

        /**
         * Same spelling split: gettSaleCount reads the value and setTSaleCount writes it.
         */
        public String gettSaleCount() {
            return tSaleCount;
        }

        public void setTSaleCount(String tSaleCount) {
            this.tSaleCount = tSaleCount;
        }

        public List<String> getTabIcons() {
            return tabIcons;
        }

        public void setTabIcons(List<String> tabIcons) {
            this.tabIcons = tabIcons;
        }

        /**
         * One discount badge, holding a content string beside an icon string; both start null.
         */
        public static class DiscountIconBean {
            private String content;
            private String icon;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

        }
    }
}
