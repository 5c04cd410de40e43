/*
 * Holds a list of goods reviews. The outer class wraps its own nested ResultBean, whose list
 * contains Evaluate entries declared inside EvaluateBean. EvaluateBean has no fields and only
 * encloses Evaluate. Unlike the sibling result classes, this one extends nothing.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WGoodsEvaluateBean {
    /**
     * Within this class body the simple name ResultBean means the nested class below, not the
     * package-level class of the same name.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class EvaluateBean {
        /**
         * Static nested, so entries can be created without any EvaluateBean or WGoodsEvaluateBean
         * instance.
         */
        public static class Evaluate {
            private String addTime;
            private String content;
            private String headPortrait;
            private String isMember;
            private String nickname;
            /**
             * Null when never set and empty when set to an empty list, so both cases need handling
             * before iterating.
             */
            private List<String> pictures;
            private String replyContent;
            /**
             * A float that defaults to 0.0f, so an unset score reads the same as a real zero.
             */
            private float shopCcore;
            private int shopStatus;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getIsMember() {
                return isMember;
            }

            public void setIsMember(String isMember) {
                this.isMember = isMember;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public List<String> getPictures() {
                return pictures;
            }

            public void setPictures(List<String> pictures) {
                this.pictures = pictures;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public float getShopCcore() {
                return shopCcore;
            }

            public void setShopCcore(float shopCcore) {
                this.shopCcore = shopCcore;
            }

            public int getShopStatus() {
                return shopStatus;
            }

            public void setShopStatus(int shopStatus) {
                this.shopStatus = shopStatus;
            }

        }
    }

    public static class ResultBean {
        /**
         * Written with the full nested path. Inside this class, EvaluateBean.Evaluate names the
         * same type.
         */
        private List<WGoodsEvaluateBean.EvaluateBean.Evaluate> list;

        public List<WGoodsEvaluateBean.EvaluateBean.Evaluate> getList() {
            return list;
        }

        public void setList(List<WGoodsEvaluateBean.EvaluateBean.Evaluate> list) {
            this.list = list;
        }

    }
}
