/*
 * Extends the package's top-level ResultBean and adds a result holding nowGrade, nowGradeName,
 * myFansCount, two rates, a picture field and a list of GradeList entries. Its own nested class is
 * also named ResultBean. That is why the superclass is written with its full package name, and
 * inside this file the short name means the nested class. Every method is a plain get or set with
 * no derived values.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class LevelResult extends com.norsalia.qiqi.users.beans.ResultBean {

    /**
     * Typed as the nested ResultBean, not the top-level class that LevelResult extends.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String descriptionImg;

        /**
         * baseRate and baseRate2 are kept as Strings, so any arithmetic on them needs a parse
         * first.
         */
        private String baseRate;

        private String baseRate2;
        private int myFansCount;
        /**
         * Starts as an empty string rather than null, so getMyHeadPortrait returns null only after
         * setMyHeadPortrait(null).
         */
        private String myHeadPortrait = "";

        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int nowGrade;
        private String nowGradeName;

        /**
         * The getter and setter pass this list itself, not a copy, so edits to the returned list
         * change this bean. It is null until set.
         */
        private List<GradeList> gradeList;



        public int getNowGrade() {
            return nowGrade;
        }

        public void setNowGrade(int nowGrade) {
            this.nowGrade = nowGrade;
        }

        public String getNowGradeName() {
            return nowGradeName;
        }

        public void setNowGradeName(String nowGradeName) {
            this.nowGradeName = nowGradeName;
        }

        public String getMyHeadPortrait() {
            return myHeadPortrait;
        }

        public void setMyHeadPortrait(String myHeadPortrait) {
            this.myHeadPortrait = myHeadPortrait;
        }

        public String getBaseRate() {
            return baseRate;
        }

        public void setBaseRate(String baseRate) {
            this.baseRate = baseRate;
        }

        public String getBaseRate2() {
            return baseRate2;
        }

        public void setBaseRate2(String baseRate2) {
            this.baseRate2 = baseRate2;
        }

        public int getMyFansCount() {
            return myFansCount;
        }

        public void setMyFansCount(int myFansCount) {
            this.myFansCount = myFansCount;
        }

        public String getDescriptionImg() {
            return descriptionImg;
        }

        public void setDescriptionImg(String descriptionImg) {
            this.descriptionImg = descriptionImg;
        }

        public List<GradeList> getGradeList() {
            return gradeList;
        }

        public void setGradeList(List<GradeList> gradeList) {
            this.gradeList = gradeList;
        }


        /**
         * Holds one grade with its int grade, its name, two int fan-count limits and two
         * percentage values kept as Strings. All of them are reached through plain accessors.
         */
        public static class GradeList {
            private int fansMaxNum;
            private int fansMinNum;
            private int grade;
            private String increasePercentage;
            private String increasePercentage2;
            private String name;

            public String getIncreasePercentage2() {
                return increasePercentage2;
            }

            public void setIncreasePercentage2(String increasePercentage2) {
                this.increasePercentage2 = increasePercentage2;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getGrade() {
                return grade;
            }

            public void setGrade(int grade) {
                this.grade = grade;
            }

            public String getIncreasePercentage() {
                return increasePercentage;
            }

            public void setIncreasePercentage(String increasePercentage) {
                this.increasePercentage = increasePercentage;
            }

            public int getFansMinNum() {
                return fansMinNum;
            }

            public void setFansMinNum(int fansMinNum) {
                this.fansMinNum = fansMinNum;
            }

            public int getFansMaxNum() {
                return fansMaxNum;
            }

            public void setFansMaxNum(int fansMaxNum) {
                this.fansMaxNum = fansMaxNum;
            }

        }
    }
}
