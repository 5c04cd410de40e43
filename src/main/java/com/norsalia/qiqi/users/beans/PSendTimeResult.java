/*
 * Wraps a count and a list of TimeBean entries, where each entry pairs a date string and a week
 * string with a list of time strings. TimeBean is nested inside SendTimeBean, which has no fields
 * of its own and serves only as an enclosing name.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PSendTimeResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is stored apart from list and is not recomputed from it, so it reads 0 until set
         * even when list holds entries.
         */
        private int count;
        private List<PSendTimeResult.SendTimeBean.TimeBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PSendTimeResult.SendTimeBean.TimeBean> getList() {
            return list;
        }

        public void setList(List<PSendTimeResult.SendTimeBean.TimeBean> list) {
            this.list = list;
        }

    }

    public static class SendTimeBean {
        public static class TimeBean {
            private String date;
            /**
             * timeList is held by reference, and nothing here sorts it or checks it against date.
             */
            private List<String> timeList;
            private String week;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<String> getTimeList() {
                return timeList;
            }

            public void setTimeList(List<String> timeList) {
                this.timeList = timeList;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

        }
    }
}
