/*
 * Response model for comment tallies by category: result holds six counts, all strings. There is
 * only the default constructor, so every value arrives through a setter.
 */
package com.norsalia.qiqi.users.beans;

public class CommentNumberResult {
    private CommentNumberBean result;

    public CommentNumberBean getResult() {
        return result;
    }

    public void setResult(CommentNumberBean result) {
        this.result = result;
    }

    /**
     * Each count is stored as received; allCount is not computed from the others, so the parts
     * need not add up to it.
     */
    public static class CommentNumberBean {
        /**
         * Strings, so display needs no conversion, but any arithmetic or comparison must parse
         * them and handle null.
         */
        private String allCount;
        private String badCount;
        private String comCount;
        private String goodCount;
        private String picCount;
        private String secondCount;

        public String getAllCount() {
            return allCount;
        }

        public void setAllCount(String allCount) {
            this.allCount = allCount;
        }

        public String getBadCount() {
            return badCount;
        }

        public void setBadCount(String badCount) {
            this.badCount = badCount;
        }

        public String getComCount() {
            return comCount;
        }

        public void setComCount(String comCount) {
            this.comCount = comCount;
        }

        public String getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(String goodCount) {
            this.goodCount = goodCount;
        }

        public String getPicCount() {
            return picCount;
        }

        public void setPicCount(String picCount) {
            this.picCount = picCount;
        }

        public String getSecondCount() {
            return secondCount;
        }

        public void setSecondCount(String secondCount) {
            this.secondCount = secondCount;
        }

    }
}
