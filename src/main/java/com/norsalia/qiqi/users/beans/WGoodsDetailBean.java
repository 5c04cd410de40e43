/*
 * Describes one goods item. The outer class extends the package-level ResultBean and holds a
 * GoodsDetailBean, which mixes String money and count fields, int mode and count fields, and three
 * lists of nested element types. ImgTxtList pairs text content with an int type, LabelList holds
 * one label name, and ListBean carries no fields. No method computes anything: each accessor reads
 * or replaces one field, and lists are kept by reference.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WGoodsDetailBean extends ResultBean {
    /**
     * Null on a new instance, so getResult() must be checked before any goods field is read.
     */
    private GoodsDetailBean result;

    public GoodsDetailBean getResult() {
        return result;
    }

    public void setResult(GoodsDetailBean result) {
        this.result = result;
    }

    public static class GoodsDetailBean {
        private String description;
        /**
         * Prices and amounts are text. To compare discountPrice with price, parse both first,
         * because string order puts "9.00" after "10.00".
         */
        private String discountAmount;
        private String discountPrice;
        /**
         * int fields here default to 0 when never set, so a missing value cannot be told apart
         * from a real 0.
         */
        private int dispatchMode;
        private String goodsId;
        /**
         * Each list is null until set and holds the caller's own instance, not a copy.
         */
        private List<ImgTxtList> imgTxtList;
        private int isSelfTake;
        private List<LabelList> labelList;
        private int likeCount;
        private int limitedNumber;
        private List<ListBean> list;
        private String name;
        private String picture;
        private String price;
        /**
         * saleNumber and startSaleNumber are text even though limitedNumber beside them is an int.
         * Comparing them needs Integer.parseInt, which throws NumberFormatException on null or
         * non-digit input.
         */
        private String saleNumber;
        private String startSaleNumber;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public int getDispatchMode() {
            return dispatchMode;
        }

        public void setDispatchMode(int dispatchMode) {
            this.dispatchMode = dispatchMode;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public List<ImgTxtList> getImgTxtList() {
            return imgTxtList;
        }

        public void setImgTxtList(List<ImgTxtList> imgTxtList) {
            this.imgTxtList = imgTxtList;
        }

        public int getIsSelfTake() {
            return isSelfTake;
        }

        public void setIsSelfTake(int isSelfTake) {
            this.isSelfTake = isSelfTake;
        }

        public List<LabelList> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelList> labelList) {
            this.labelList = labelList;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLimitedNumber() {
            return limitedNumber;
        }

        public void setLimitedNumber(int limitedNumber) {
            this.limitedNumber = limitedNumber;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getSaleNumber() {
            return saleNumber;
        }

        public void setSaleNumber(String saleNumber) {
            this.saleNumber = saleNumber;
        }

        public String getStartSaleNumber() {
            return startSaleNumber;
        }

        public void setStartSaleNumber(String startSaleNumber) {
            this.startSaleNumber = startSaleNumber;
        }

        public static class ImgTxtList {
            private String content;
            /**
             * A numeric tag stored beside content. This class gives its values no meaning, and it
             * reads 0 when unset.
             */
            private int type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

        }

        public static class LabelList {
            /**
             * The only field, so an element whose label name was never set reads back as null.
             */
            private String labelName;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

        }

        public static class ListBean {
        }
    }
}
