/*
 * Wraps a goods listing. The outer class extends the package-level ResultBean and holds one nested
 * ResultBean, which carries a count and a list of PddGoodsListBean items.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PddGoodsListResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Inside this class body the nested ResultBean shadows the package-level ResultBean, so the
     * result field and its accessors use this nested type.
     */
    public static class ResultBean {
        /**
         * Stored apart from goodsList and reads 0 if never set; nothing ties it to the list size.
         */
        private int count;
        private List<PddGoodsListBean> goodsList;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<PddGoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<PddGoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

    }
}
