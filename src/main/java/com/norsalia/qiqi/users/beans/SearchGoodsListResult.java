/*
 * Response bean for a goods search: result holds a list typed with QueryGoodsListResult.GoodsBean,
 * reusing that entry class rather than defining its own.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SearchGoodsListResult extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<QueryGoodsListResult.GoodsBean> list;

        public List<QueryGoodsListResult.GoodsBean> getList() {
            return list;
        }

        public void setList(List<QueryGoodsListResult.GoodsBean> list) {
            this.list = list;
        }

    }
}
