/*
 * Extends the package-level ResultBean class and adds a result holding a list of CouponBean
 * entries, each describing a goods item together with its shop. Data goes in through setResult and
 * comes back out through getResult().getList(). The outer and nested objects start empty, so
 * result and list are null until they are set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The extends clause names the package-level ResultBean in full, but inside the body the bare name
 * ResultBean means the nested class below, which shadows it.
 */
public class CouponListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * getList returns the very list passed to setList, not a copy.
         */
        private List<CouponBean> list;

        public List<CouponBean> getList() {
            return list;
        }

        public void setList(List<CouponBean> list) {
            this.list = list;
        }

        public static class CouponBean {
            private String goodsId;
            private String goodsName;
            private String goodsType;
            private String picture;
            /**
             * Price is kept as text and nothing here parses it, so sorting or arithmetic needs the
             * caller to convert it first.
             */
            private String price;
            private String shopId;
            private String shopName;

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

        }
    }
}
