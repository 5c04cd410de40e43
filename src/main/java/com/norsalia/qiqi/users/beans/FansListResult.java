/*
 * Typed server reply whose result bundles a list of fan entries with three int totals.
 * FansCountBean and FansBean are mutable holders; each getter returns what its setter stored, with
 * no copying of the list and no check that the totals agree with the entries. Counts and levels
 * are ints, while settledIncome stays text.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class FansListResult extends ResultBean {

    /**
     * Null until setResult runs, so read it only after a null check.
     */
    private FansCountBean result;

    public FansCountBean getResult() {
        return result;
    }

    public void setResult(FansCountBean result) {
        this.result = result;
    }

    public static class FansCountBean {

        /**
         * Starts null, which differs from an empty list; setFansList stores the given reference,
         * so later changes to that list show through getFansList.
         */
        private List<FansBean> fansList;

        public List<FansBean> getFansList() {
            return fansList;
        }

        public void setFansList(List<FansBean> fansList) {
            this.fansList = fansList;
        }

        /**
         * These ints start at 0, so a missing total and a real zero look the same; count is kept
         * on its own and not taken from fansList.size().
         */
        private int mySecondFansCount;
        private int myFansCount;
        private int count;

        public int getMySecondFansCount() {
            return mySecondFansCount;
        }

        public void setMySecondFansCount(int mySecondFansCount) {
            this.mySecondFansCount = mySecondFansCount;
        }

        public int getMyFansCount() {
            return myFansCount;
        }

        public void setMyFansCount(int myFansCount) {
            this.myFansCount = myFansCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public static class FansBean {

            private String nickname;
            private String headPortrait;
            private String registerTime;
            /**
             * fansLevel and orderCount also start at 0, while settledIncome is a String, so
             * summing incomes across entries needs parsing first.
             */
            private int fansLevel;
            private int orderCount;
            private String settledIncome;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getRegisterTime() {
                return registerTime;
            }

            public void setRegisterTime(String registerTime) {
                this.registerTime = registerTime;
            }

            public int getFansLevel() {
                return fansLevel;
            }

            public void setFansLevel(int fansLevel) {
                this.fansLevel = fansLevel;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public String getSettledIncome() {
                return settledIncome;
            }

            public void setSettledIncome(String settledIncome) {
                this.settledIncome = settledIncome;
            }
        }
    }
}
