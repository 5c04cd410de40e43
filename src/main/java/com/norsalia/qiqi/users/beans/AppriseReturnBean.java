/*
 * Wraps a response whose result is an AppriseBean made of count fields, score fields and an
 * ArrayList of UserAppriseBean entries. The counts and scores are held as strings except count,
 * which is an int, and nothing here derives one value from another.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.util.ArrayList;

public class AppriseReturnBean extends ResultBean {
    /**
     * Typed by AppriseBean, not by the nested ResultBean also declared in this class.
     */
    private AppriseBean result;

    public AppriseBean getResult() {
        return result;
    }

    public void setResult(AppriseBean result) {
        this.result = result;
    }

    public static class AppriseBean {
        /**
         * badCount, comCount, goodCount and picCount are separate strings; nothing checks them
         * against allCount.
         */
        private String allCount;
        private String badCount;
        private String comCount;
        /**
         * An int, unlike the other counts; it reads 0 when never set and need not match
         * list.size().
         */
        private int count;
        private String goodCount;
        /**
         * The setter keeps the caller's ArrayList itself, so edits made through getList are seen
         * by whoever supplied it.
         */
        private ArrayList<UserAppriseBean> list;
        /**
         * Scores are text as received, so parse them before comparing or averaging, and allow for
         * null.
         */
        private String packingScore;
        private String picCount;
        /**
         * score is stored on its own and is not computed from packingScore or tasteScore.
         */
        private String score;
        private String tasteScore;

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

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getGoodCount() {
            return goodCount;
        }

        public void setGoodCount(String goodCount) {
            this.goodCount = goodCount;
        }

        public ArrayList<UserAppriseBean> getList() {
            return list;
        }

        public void setList(ArrayList<UserAppriseBean> list) {
            this.list = list;
        }

        public String getPackingScore() {
            return packingScore;
        }

        public void setPackingScore(String packingScore) {
            this.packingScore = packingScore;
        }

        public String getPicCount() {
            return picCount;
        }

        public void setPicCount(String picCount) {
            this.picCount = picCount;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getTasteScore() {
            return tasteScore;
        }

        public void setTasteScore(String tasteScore) {
            this.tasteScore = tasteScore;
        }

    }

    public static class ResultBean {
        private String count;
        private String list;
        private String score;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

    }
}
