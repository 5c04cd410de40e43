/*
 * Wraps goods data under result and has no superclass. The nested ResultBean holds RGoodsList, and
 * each RGoodsListBean carries goodsId, name, price, an isSpecial flag and a descList of
 * DescListBean lines with one goodsDesc each. Reaching a description means walking
 * getResult().getRGoodsList().get(i).getDescList().get(j).getGoodsDesc(), and each level is null
 * until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HelpGoodResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * The list is stored as passed to setRGoodsList, not copied.
         */
        private List<RGoodsListBean> RGoodsList;

        public List<RGoodsListBean> getRGoodsList() {
            return RGoodsList;
        }

        public void setRGoodsList(List<RGoodsListBean> RGoodsList) {
            this.RGoodsList = RGoodsList;
        }

        public static class RGoodsListBean {
            /**
             * descList is set independently of the other fields, so an entry can have a goodsId
             * and name with a null or empty descList.
             */
            private List<DescListBean> descList;
            private String goodsId;
            /**
             * isSpecial is a string flag, so testing it needs a null check before equals.
             */
            private String isSpecial;
            private String name;
            /**
             * price is text, so arithmetic on it requires parsing by the caller.
             */
            private String price;

            public List<DescListBean> getDescList() {
                return descList;
            }

            public void setDescList(List<DescListBean> descList) {
                this.descList = descList;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getIsSpecial() {
                return isSpecial;
            }

            public void setIsSpecial(String isSpecial) {
                this.isSpecial = isSpecial;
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

            public static class DescListBean {
                private String goodsDesc;

                public String getGoodsDesc() {
                    return goodsDesc;
                }

                public void setGoodsDesc(String goodsDesc) {
                    this.goodsDesc = goodsDesc;
                }

            }
        }
    }
}
