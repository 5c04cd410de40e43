/*
 * Holds a list of tracking entries under a result object. Each TrackBean carries a status
 * description, a detail text and a status time, all as strings, reached through getResult, getList
 * and the entry getters.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The nested ResultBean hides the same-named parent type inside this class body.
 */
public class TrackResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TrackBean> list;

        public List<TrackBean> getList() {
            return list;
        }

        public void setList(List<TrackBean> list) {
            this.list = list;
        }

        public static class TrackBean {
            private String describeDetail;
            private String statusDescribe;
            /**
             * statusTime is text, and the class imposes no order on the list, so entries stay in
             * whatever order setList received them.
             */
            private String statusTime;

            public String getDescribeDetail() {
                return describeDetail;
            }

            public void setDescribeDetail(String describeDetail) {
                this.describeDetail = describeDetail;
            }

            public String getStatusDescribe() {
                return statusDescribe;
            }

            public void setStatusDescribe(String statusDescribe) {
                this.statusDescribe = statusDescribe;
            }

            public String getStatusTime() {
                return statusTime;
            }

            public void setStatusTime(String statusTime) {
                this.statusTime = statusTime;
            }

        }
    }
}
