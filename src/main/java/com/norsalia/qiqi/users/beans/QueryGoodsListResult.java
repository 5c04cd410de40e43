/*
 * Describes a goods catalogue grouped by type. result is a GoodsListResultBean holding a list of
 * TypeBean groups and a separate recommendList of GoodsBean. Each TypeBean carries its own
 * goodsList, and each GoodsBean can point back to a TypeBean and carry a list of SkuBean. The
 * outer class extends the package-level ResultBean. Prices are kept as strings, while counters
 * such as count and qty and the is-prefixed flags are ints, which read 0 when never set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class QueryGoodsListResult extends ResultBean {
    /**
     * Typed as GoodsListResultBean, so no nested class here shadows the ResultBean superclass
     * name.
     */
    private GoodsListResultBean result;

    public GoodsListResultBean getResult() {
        return result;
    }

    public void setResult(GoodsListResultBean result) {
        this.result = result;
    }

    /**
     * One goods item. The same type is used in TypeBean.goodsList and in
     * GoodsListResultBean.recommendList.
     */
    public static class GoodsBean {
        /**
         * boxPrice, discountPrice and price are Strings, so totals built from them need parsing,
         * and a null or non-numeric value fails at that parse.
         */
        private String boxPrice;
        /**
         * count and qty are separate ints with no code linking them; both start at 0.
         */
        private int count;
        private String discountPrice;
        private String discountStock;
        private String goodsId;
        /**
         * isFacia, isNew, isPreSale and isShow are ints, so checks on them compare numbers; an
         * unset flag reads 0.
         */
        private int isFacia;
        private int isNew;
        private int isPreSale;
        private int isShow;
        /**
         * An int that defaults to 0; this class does not check it against count or qty.
         */
        private int limitedNumber;
        private String name;
        private String originalPicture;
        /**
         * Can reference the TypeBean whose goodsList holds this item, which forms a cycle. Code
         * that walks the graph recursively, such as a deep copy or a printer, has to stop here.
         */
        private TypeBean parentType;
        private String picture;
        private String price;
        private int qty;
        /**
         * saleHours, saleWeek and startSale are text; this class does no time parsing or range
         * checking on them.
         */
        private String saleHours;
        private String saleNum;
        private String saleWeek;
        private String shopId;
        private List<SkuBean> skuList;
        /**
         * Holds an Android SpannableString, so this class depends on the Android framework. The
         * value is stored as given and is not built from price here.
         */
        private android.text.SpannableString spanPrice;
        private String startSale;

        public String getBoxPrice() {
            return boxPrice;
        }

        public void setBoxPrice(String boxPrice) {
            this.boxPrice = boxPrice;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getDiscountStock() {
            return discountStock;
        }

        public void setDiscountStock(String discountStock) {
            this.discountStock = discountStock;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getIsFacia() {
            return isFacia;
        }

        public void setIsFacia(int isFacia) {
            this.isFacia = isFacia;
        }

        public int getIsNew() {
            return isNew;
        }

        public void setIsNew(int isNew) {
            this.isNew = isNew;
        }

        public int getIsPreSale() {
            return isPreSale;
        }

        public void setIsPreSale(int isPreSale) {
            this.isPreSale = isPreSale;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getLimitedNumber() {
            return limitedNumber;
        }

        public void setLimitedNumber(int limitedNumber) {
            this.limitedNumber = limitedNumber;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOriginalPicture() {
            return originalPicture;
        }

        public void setOriginalPicture(String originalPicture) {
            this.originalPicture = originalPicture;
        }

        public TypeBean getParentType() {
            return parentType;
        }

        public void setParentType(TypeBean parentType) {
            this.parentType = parentType;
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

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getSaleHours() {
            return saleHours;
        }

        public void setSaleHours(String saleHours) {
            this.saleHours = saleHours;
        }

        public String getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(String saleNum) {
            this.saleNum = saleNum;
        }

        public String getSaleWeek() {
            return saleWeek;
        }

        public void setSaleWeek(String saleWeek) {
            this.saleWeek = saleWeek;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public android.text.SpannableString getSpanPrice() {
            return spanPrice;
        }

        public void setSpanPrice(android.text.SpannableString spanPrice) {
            this.spanPrice = spanPrice;
        }

        public String getStartSale() {
            return startSale;
        }

        public void setStartSale(String startSale) {
            this.startSale = startSale;
        }

        /** The specs of the goods (isShow 1), each with its own price. */
        public List<SkuBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuBean> skuList) {
            this.skuList = skuList;
        }

    }

    /**
     * One spec of a goods item, with its own id, name and price string. In this file it is
     * referenced only through GoodsBean.skuList.
     */
    public static class SkuBean {
        private String skuId;
        private String name;
        private String price;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Top-level content of result: the typed groups in list, and the separate recommendList of
     * goods.
     */
    public static class GoodsListResultBean {
        private String goodId;
        /**
         * Null until set; a List keeps its entries in insertion order, so TypeBean groups stay in
         * the order they were added.
         */
        private List<TypeBean> list;
        private List<GoodsBean> recommendList;

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public List<TypeBean> getList() {
            return list;
        }

        public void setList(List<TypeBean> list) {
            this.list = list;
        }

        public List<GoodsBean> getRecommendList() {
            return recommendList;
        }

        public void setRecommendList(List<GoodsBean> recommendList) {
            this.recommendList = recommendList;
        }

    }

    /**
     * One goods group, made of a name and typeId, its goodsList, a count and a selected flag.
     */
    public static class TypeBean {
        /**
         * Stored separately from goodsList and not recomputed from its size.
         */
        private int count;
        private List<GoodsBean> goodsList;
        private String name;
        /**
         * A plain boolean that defaults to false. Nothing in this class clears it on other
         * TypeBean instances, so keeping only one group selected is up to the caller.
         */
        private boolean selected;
        private String typeId;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<GoodsBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsBean> goodsList) {
            this.goodsList = goodsList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

    }
}
