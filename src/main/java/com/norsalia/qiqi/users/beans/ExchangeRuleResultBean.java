/*
 * Extends the package-level ResultBean and adds a nested ResultBean holding a list of ExchangeBean
 * entries, read back through getResult().getList(); each level is null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ExchangeRuleResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ExchangeBean> list;

        public List<ExchangeBean> getList() {
            return list;
        }

        public void setList(List<ExchangeBean> list) {
            this.list = list;
        }

    }
}
