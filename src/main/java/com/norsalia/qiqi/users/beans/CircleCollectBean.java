/*
 * Response model for a list of collected circle entries: result holds a ResultBean, which holds
 * the list of CircleBean rows. Every field starts null and is filled only through the setters.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class CircleCollectBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Middle layer between the response and its rows; getList returns null rather than an empty
     * list when nothing was set.
     */
    public static class ResultBean {
        private List<CircleBean> list;

        public List<CircleBean> getList() {
            return list;
        }

        public void setList(List<CircleBean> list) {
            this.list = list;
        }

        /**
         * One row of the list; all five fields, including addTime and flag, are plain strings with
         * no parsing or checks.
         */
        public static class CircleBean {
            private String addTime;
            private String flag;
            private String picture;
            private String sId;
            private String title;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            /**
             * The getter is spelled getsId and the setter setSId; both read and write the same sId
             * field.
             */
            public String getsId() {
                return sId;
            }

            public void setSId(String sId) {
                this.sId = sId;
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
