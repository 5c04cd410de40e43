/*
 * Extends the package-level ResultBean and adds a result whose nested ResultBean holds two lists
 * of ListBean entries, list and list1. Each ListBean describes one saved goods item and its shop
 * through id, name, type, picture and price strings. Both lists are independent, so an entry can
 * appear in either, both or neither, and each stays null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The superclass is written fully qualified so it names the package-level ResultBean; inside the
 * body the simple name ResultBean means the nested class below.
 */
public class MyCollectBean extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * list and list1 share one element type and are filled separately; nothing here merges or
         * deduplicates them.
         */
        private List<ListBean> list;
        private List<ListBean> list1;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getList1() {
            return list1;
        }

        public void setList1(List<ListBean> list1) {
            this.list1 = list1;
        }

        /**
         * One collected item; goodsType and shopType are strings, so callers branch on them by
         * string comparison.
         */
        public static class ListBean {
            private String goodsId;
            private String goodsName;
            private String goodsType;
            private String picture;
            /**
             * price is a String and must be parsed before any arithmetic or sorting by value.
             */
            private String price;
            private String shopId;
            private String shopName;
            private String shopType;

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

            public String getGoodsType() {
                return goodsType;
            }

            public void setGoodsType(String goodsType) {
                this.goodsType = goodsType;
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

            public String getShopType() {
                return shopType;
            }

            public void setShopType(String shopType) {
                this.shopType = shopType;
            }

        }
    }
}
