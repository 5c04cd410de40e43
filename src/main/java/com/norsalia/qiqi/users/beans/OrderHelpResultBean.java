/*
 * Extends the package-level ResultBean and adds a result whose nested ResultBean holds a list of
 * OrderHelpBean entries, null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class OrderHelpResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<OrderHelpBean> list;

        public List<OrderHelpBean> getList() {
            return list;
        }

        public void setList(List<OrderHelpBean> list) {
            this.list = list;
        }

    }
}
