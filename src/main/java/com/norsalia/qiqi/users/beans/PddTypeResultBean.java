/*
 * Wraps a list of PddTypeBean options, goodsOptList, inside a nested ResultBean reached through
 * result; unlike its sibling wrappers this class extends nothing.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PddTypeResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set, so code reading it must handle a missing list.
         */
        private List<PddTypeBean> goodsOptList;

        public List<PddTypeBean> getGoodsOptList() {
            return goodsOptList;
        }

        public void setGoodsOptList(List<PddTypeBean> goodsOptList) {
            this.goodsOptList = goodsOptList;
        }

    }
}
