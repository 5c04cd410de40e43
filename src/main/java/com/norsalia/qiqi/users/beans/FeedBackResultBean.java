/*
 * Extends the package-level ResultBean and adds a nested ResultBean holding a list of FeedBackBean
 * type pairs; the list is stored as given, without a copy.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class FeedBackResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<FeedBackBean> list;

        public List<FeedBackBean> getList() {
            return list;
        }

        public void setList(List<FeedBackBean> list) {
            this.list = list;
        }

    }
}
