/*
 * Wraps a nested ResultBean holding a list of GroupTipBean entries, which stays null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The unqualified ResultBean in the extends clause names the package-level class, because the
 * nested class's scope is only this class body.
 */
public class InputTipBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<GroupTipBean> list;

        public List<GroupTipBean> getList() {
            return list;
        }

        public void setList(List<GroupTipBean> list) {
            this.list = list;
        }

    }
}
