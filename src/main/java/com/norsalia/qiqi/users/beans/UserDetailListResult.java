/*
 * Holds a paged list of account entries: the outer object wraps one ResultBean, which pairs an int
 * count with a list of DetailListBean rows, each row keeping six text fields. Nothing is computed
 * here. Callers read through result, then list, and must null-check each level because none of
 * them is initialised.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class UserDetailListResult {
    /**
     * Null until setResult is called, so getResult().getList() on a fresh object throws
     * NullPointerException.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Stored apart from list and never derived from it, so count can differ from list.size().
         * A new instance holds 0.
         */
        private int count;
        private List<DetailListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<DetailListBean> getList() {
            return list;
        }

        public void setList(List<DetailListBean> list) {
            // Keeps the caller's list reference as given, so later changes to that list show
            // through getList.
            this.list = list;
        }

        public static class DetailListBean {
            private String addTime;
            /**
             * The amount is text, so it must be parsed before any sum: "5" + "3" gives "53", not
             * 8.
             */
            private String amount;
            private String entryOrExit;
            private String status;
            private String title;
            private String type;

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getEntryOrExit() {
                return entryOrExit;
            }

            public void setEntryOrExit(String entryOrExit) {
                this.entryOrExit = entryOrExit;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

        }
    }
}
