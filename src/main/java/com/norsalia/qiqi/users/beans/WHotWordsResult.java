/*
 * Wraps a list of search words. The outer class extends the package-level ResultBean and holds a
 * nested ResultBean whose list contains WHotWordsBean entries, each with one goodsName string.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WHotWordsResult extends com.norsalia.qiqi.users.beans.ResultBean {
    /**
     * Here ResultBean means the nested class below, which shadows the package-level parent inside
     * this body.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<WHotWordsBean> list;

        public List<WHotWordsBean> getList() {
            return list;
        }

        public void setList(List<WHotWordsBean> list) {
            this.list = list;
        }

        public static class WHotWordsBean {
            private String goodsName;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

        }
    }
}
