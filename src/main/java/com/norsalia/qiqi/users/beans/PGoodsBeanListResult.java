/*
 * Wraps a list of PGoodsBean items in a nested result object. The list is kept as the same
 * reference that was set, and it is null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PGoodsBeanListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<PGoodsBean> list;

        public List<PGoodsBean> getList() {
            return list;
        }

        public void setList(List<PGoodsBean> list) {
            this.list = list;
        }

    }
}
