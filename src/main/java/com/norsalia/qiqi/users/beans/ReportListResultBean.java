/*
 * Response bean whose nested result holds a bare list of strings, with no ids beside them.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The full name picks the top-level ResultBean, since the nested ResultBean below shadows that
 * simple name in this class.
 */
public class ReportListResultBean extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<String> list;

        public List<String> getList() {
            return list;
        }

        public void setList(List<String> list) {
            this.list = list;
        }

    }
}
