/*
 * Extends the package-level ResultBean and adds a nested ResultBean holding a list of
 * GroupListBean shops, each with its own goods list; the list is kept exactly as passed in.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class GroupShopListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<GroupListBean> list;

        public List<GroupListBean> getList() {
            return list;
        }

        public void setList(List<GroupListBean> list) {
            this.list = list;
        }

    }
}
