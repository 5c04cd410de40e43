/*
 * Wraps a list of ErShouGoodsBean entries under result.list. The outer class has no superclass,
 * and in its body the name ResultBean means the nested class, not the package-level one. Every
 * entry field is a String, so flags such as isTop and isMySelf and values such as distance and
 * price arrive as text that the caller must compare or parse. Unset fields, the list and result
 * itself all read as null.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ErShouGoodsResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * setList keeps the caller's list itself, so changes made to it later show through
         * getList.
         */
        private List<ErShouGoodsBean> list;

        public List<ErShouGoodsBean> getList() {
            return list;
        }

        public void setList(List<ErShouGoodsBean> list) {
            this.list = list;
        }

        public static class ErShouGoodsBean {
            /**
             * distance is text, not a number, so ordering entries by it needs the caller to parse
             * it.
             */
            private String distance;
            private String headPortrait;
            private String id;
            private String isMySelf;
            /**
             * isTop is a string flag, so it needs a null check before it is compared with equals.
             */
            private String isTop;
            private String picture;
            private String price;
            private String title;

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsMySelf() {
                return isMySelf;
            }

            public void setIsMySelf(String isMySelf) {
                this.isMySelf = isMySelf;
            }

            public String getIsTop() {
                return isTop;
            }

            public void setIsTop(String isTop) {
                this.isTop = isTop;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}
