/*
 * Models a shop detail result: the outer class adds one result field to the shared result type,
 * and the static nested ResultBean carries the shop's text fields, coordinates, flags and several
 * lists. Every scalar is a String returned as stored, and every list is handed back without
 * copying, so edits made through a getter change this object. Fields whose setter is never called
 * stay null, including all six lists.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The superclass is named with its package because inside this class the simple name ResultBean
 * means the nested class declared below; getResult therefore returns the nested type, not the
 * superclass.
 */
public class TShopDetailResultBean extends com.norsalia.qiqi.users.beans.ResultBean{

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be built on its own; its name hides the package-level ResultBean
     * for code inside the outer class.
     */
    public static class ResultBean {
        private List<ShopInfoBean> shopPics;       //店铺实景
        private String shopName;        //店铺名称
        private String shopAddress;     //店铺地址
        private String shopLogo;        //店铺头像
        private String specialDesc;     //特色说明
        private String tradingArea;     //交易地区
        private String serviceTel;      //服务热线
        /**
         * groupSaleNumber, orderCount, pOrderCount and avgShopScore are text as well, so numeric
         * sorting or arithmetic needs parsing first.
         */
        private String groupSaleNumber;   //团购数量
        private String orderCount;       //交易数
        private String businessHourDesc;   //营业说明
        /**
         * isTakeAway, like isCollect, isShow and isShowPT below, is a String flag; its allowed
         * values are not fixed here, so compare the text and allow for null.
         */
        private String isTakeAway;
        private String environmentPic;     //环境图
        /**
         * Longitude and latitude are strings; convert them, for instance with Double.parseDouble,
         * before any numeric use, and check for null first, since parsing null throws.
         */
        private String shopLongitude;   //商铺经度
        private String shopLatitude;    //店铺纬度
        private String isCollect;       // 是否收藏
        private List<ServiceBean> serviceList;
        private String isShow;          // 是否显示 ”提交评价“ 按钮
        private String isShowPT;        // 是否显示拼团
        private String pOrderCount;     // 拼团人次
        private String avgPrice;
        private String linkmanTel;
        private String avgShopScore; //总体评分

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        /**
         * The lowercase p keeps the JavaBeans property name equal to the field: getpOrderCount
         * yields pOrderCount, whereas getPOrderCount would yield POrderCount, because names
         * starting with two capitals are left unchanged.
         */
        public String getpOrderCount() {
            return pOrderCount;
        }

        public void setpOrderCount(String pOrderCount) {
            this.pOrderCount = pOrderCount;
        }

        public List<String> getPtIcon() {
            return ptIcon;
        }

        public void setPtIcon(List<String> ptIcon) {
            this.ptIcon = ptIcon;
        }

        public String getIsShowPT() {
            return isShowPT;
        }

        public void setIsShowPT(String isShowPT) {
            this.isShowPT = isShowPT;
        }

        /**
         * Declared after its accessors; Java allows fields anywhere in the class body, so the
         * getter above still refers to this field.
         */
        private List<String> ptIcon;   // 拼团图标

        public String getAvgShopScore() {
            return avgShopScore;
        }

        public void setAvgShopScore(String avgShopScore) {
            this.avgShopScore = avgShopScore;
        }

        public String getGroupSaleNumber() {
            return groupSaleNumber;
        }

        public void setGroupSaleNumber(String groupSaleNumber) {
            this.groupSaleNumber = groupSaleNumber;
        }

        /**
         * Returns the stored list itself, possibly null; modifying it changes this bean.
         */
        public List<ShopInfoBean> getShopPics() {
            return shopPics;
        }

        public void setShopPics(List<ShopInfoBean> shopPics) {
            this.shopPics = shopPics;
        }

        /**
         * The coupon list and the set-meal list share the CashMealBean element type, so nothing in
         * an entry's type tells one from the other; only the list holding it separates them.
         */
        private List<CashMealBean> cashCouponList;
        private List<CashMealBean> setmalList;    //套餐信息
        private List<String> icons;

        public String getShopLongitude() {
            return shopLongitude;
        }

        public void setShopLongitude(String shopLongitude) {
            this.shopLongitude = shopLongitude;
        }

        public String getShopLatitude() {
            return shopLatitude;
        }

        public void setShopLatitude(String shopLatitude) {
            this.shopLatitude = shopLatitude;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public List<ServiceBean> getServiceList() {
            return serviceList;
        }

        public void setServiceList(List<ServiceBean> serviceList) {
            this.serviceList = serviceList;
        }

        public String getBusinessHourDesc() {
            return businessHourDesc;
        }

        public void setBusinessHourDesc(String businessHourDesc) {
            this.businessHourDesc = businessHourDesc;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getShopAddress() {
            return shopAddress;
        }

        public void setShopAddress(String shopAddress) {
            this.shopAddress = shopAddress;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getSpecialDesc() {
            return specialDesc;
        }

        public void setSpecialDesc(String specialDesc) {
            this.specialDesc = specialDesc;
        }

        public String getTradingArea() {
            return tradingArea;
        }

        public void setTradingArea(String tradingArea) {
            this.tradingArea = tradingArea;
        }

        public String getIsTakeAway() {
            return isTakeAway;
        }

        public void setIsTakeAway(String isTakeAway) {
            this.isTakeAway = isTakeAway;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getServiceTel() {
            return serviceTel;
        }

        public void setServiceTel(String serviceTel) {
            this.serviceTel = serviceTel;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public String getEnvironmentPic() {
            return environmentPic;
        }

        public void setEnvironmentPic(String environmentPic) {
            this.environmentPic = environmentPic;
        }

        public List<String> getIcons() {
            return icons;
        }

        public void setIcons(List<String> icons) {
            this.icons = icons;
        }

        public List<CashMealBean> getCashCouponList() {
            return cashCouponList;
        }

        public void setCashCouponList(List<CashMealBean> cashCouponList) {
            this.cashCouponList = cashCouponList;
        }

        public List<CashMealBean> getSetmalList() {
            return setmalList;
        }

        public void setSetmalList(List<CashMealBean> setmalList) {
            this.setmalList = setmalList;
        }

        public String getLinkmanTel() {
            return linkmanTel;
        }

        public void setLinkmanTel(String linkmanTel) {
            this.linkmanTel = linkmanTel;
        }
    }
}
