/*
 * Wraps a list of PublicBean entries in a nested ResultBean; unlike most result beans here, it
 * extends no superclass of its own.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class MyPublicResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<PublicBean> list;

        public List<PublicBean> getList() {
            return list;
        }

        public void setList(List<PublicBean> list) {
            this.list = list;
        }

    }
}
