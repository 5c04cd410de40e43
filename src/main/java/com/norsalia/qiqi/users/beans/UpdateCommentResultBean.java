/*
 * Carries the data of an existing evaluation: the outer class adds one result field to the shared
 * result type, and the static nested ResultBean holds scores, texts, flags, a goods list and a
 * picture list, all stored and returned unchanged.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The package-qualified superclass name is needed because within this class the simple name
 * ResultBean refers to the nested class below, which is also what getResult returns.
 */
public class UpdateCommentResultBean extends com.norsalia.qiqi.users.beans.ResultBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String evaluateId;
        /**
         * packingScore, dispatchScore, shopScore and tasteScore are strings; parse them before
         * averaging or comparing, and allow for null on any score not yet set.
         */
        private String packingScore;
        private String dispatchScore;
        /**
         * isUpdate and isAnonymous are String flags, so test their text and treat null separately.
         */
        private String isUpdate;
        /**
         * picture is a single string while pictureList holds PictureListBean entries; the class
         * does not keep the two in step, so updating one leaves the other as it was.
         */
        private String picture;
        private String dispatchContent;
        private String content;
        private String avgPrice;
        private String shopScore;
        private String tasteScore;
        private String isAnonymous;
        private List<GoodBean> list;
        private List<PictureListBean> pictureList;

        public String getDispatchContent() {
            return dispatchContent;
        }

        public void setDispatchContent(String dispatchContent) {
            this.dispatchContent = dispatchContent;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDispatchScore() {
            return dispatchScore;
        }

        public void setDispatchScore(String dispatchScore) {
            this.dispatchScore = dispatchScore;
        }

        public String getEvaluateId() {
            return evaluateId;
        }

        public void setEvaluateId(String evaluateId) {
            this.evaluateId = evaluateId;
        }

        public String getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(String isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public String getIsUpdate() {
            return isUpdate;
        }

        public void setIsUpdate(String isUpdate) {
            this.isUpdate = isUpdate;
        }

        public String getPackingScore() {
            return packingScore;
        }

        public void setPackingScore(String packingScore) {
            this.packingScore = packingScore;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getShopScore() {
            return shopScore;
        }

        public void setShopScore(String shopScore) {
            this.shopScore = shopScore;
        }

        public String getTasteScore() {
            return tasteScore;
        }

        public void setTasteScore(String tasteScore) {
            this.tasteScore = tasteScore;
        }

        public List<GoodBean> getList() {
            return list;
        }

        /**
         * setList stores the caller's list itself, so later edits to that list show through
         * getList.
         */
        public void setList(List<GoodBean> list) {
            this.list = list;
        }

        public List<PictureListBean> getPictureList() {
            return pictureList;
        }

        public void setPictureList(List<PictureListBean> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
