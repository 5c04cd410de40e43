/*
 * Holds a list of ShunfengcheBean items nested under a result object; getResult and then getList
 * reach the items, and either step returns null when nothing was set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ShunfengcheListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ShunfengcheBean> list;

        public List<ShunfengcheBean> getList() {
            return list;
        }

        public void setList(List<ShunfengcheBean> list) {
            this.list = list;
        }

    }
}
