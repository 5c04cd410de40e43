/*
 * Holds the detail of one item under a result object: text fields for names, prices, stock, shop
 * contact and location, and flags, plus five lists of other bean types. Callers go through
 * getResult to the nested ResultBean and read each field by its getter. Nothing is parsed, checked
 * or derived here, so every number, flag and coordinate arrives and leaves as text or null.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * ResultBean in the extends clause is the top-level class of this package. The field and accessors
 * below use the nested ResultBean, which hides that name inside the class body.
 */
public class TGoodDetailResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The list fields start with a capital letter, and their accessors follow the same
         * spelling, as getBList, getGList and getGPic; renaming a field means renaming its
         * accessor pair with it.
         */
        private List<BuyTipBean> BList;
        /**
         * CList and TList share the element type CashMealBean, but they are separate fields with
         * separate accessors, so filling one leaves the other unchanged.
         */
        private List<CashMealBean> CList;
        private List<TaoCanListbean> GList;
        private String GPic;
        private List<CashMealBean> TList;
        private String address;
        private String alreadySale;
        private String faceValue;
        private String goodsName;
        private String introduction;
        /**
         * isBeforehand and isCollect are flags kept as strings, so tests on them compare text. The
         * class gives them no default, and an unset flag is null rather than false.
         */
        private String isBeforehand;
        private String isCollect;
        private String limitNum;
        private String oldPrice;
        private String phone;
        private String pic;
        /**
         * price, oldPrice, faceValue, stock, limitNum, alreadySale and score are all strings. A
         * caller doing arithmetic, such as subtracting price from oldPrice, must parse both values
         * first and handle null or non-numeric text.
         */
        private String price;
        private String score;
        /**
         * Shop coordinates are stored as two separate strings, latitude here and longitude next. A
         * map position needs both parsed, and either one may be null when the other is set.
         */
        private String shopLatitude;
        private String shopLongitude;
        private String shopName;
        private String specialDesc;
        private String stock;
        /**
         * tgId is also carried by TCommitOrderBean with the same String type, so a value can be
         * copied across without conversion.
         */
        private String tgId;
        private String type;

        public List<BuyTipBean> getBList() {
            return BList;
        }

        public void setBList(List<BuyTipBean> BList) {
            this.BList = BList;
        }

        public List<CashMealBean> getCList() {
            return CList;
        }

        public void setCList(List<CashMealBean> CList) {
            this.CList = CList;
        }

        public List<TaoCanListbean> getGList() {
            return GList;
        }

        public void setGList(List<TaoCanListbean> GList) {
            this.GList = GList;
        }

        public String getGPic() {
            return GPic;
        }

        public void setGPic(String GPic) {
            this.GPic = GPic;
        }

        public List<CashMealBean> getTList() {
            return TList;
        }

        public void setTList(List<CashMealBean> TList) {
            this.TList = TList;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAlreadySale() {
            return alreadySale;
        }

        public void setAlreadySale(String alreadySale) {
            this.alreadySale = alreadySale;
        }

        public String getFaceValue() {
            return faceValue;
        }

        public void setFaceValue(String faceValue) {
            this.faceValue = faceValue;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getIsBeforehand() {
            return isBeforehand;
        }

        public void setIsBeforehand(String isBeforehand) {
            this.isBeforehand = isBeforehand;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(String limitNum) {
            this.limitNum = limitNum;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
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

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getTgId() {
            return tgId;
        }

        public void setTgId(String tgId) {
            this.tgId = tgId;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

    }
}
