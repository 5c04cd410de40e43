/*
 * Holds a list of TaoBaoTypeBean id and title pairs under a result object; getResult then getList
 * reaches them, and either returns null when unset.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class TaoBaoTypeResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TaoBaoTypeBean> list;

        public List<TaoBaoTypeBean> getList() {
            return list;
        }

        public void setList(List<TaoBaoTypeBean> list) {
            this.list = list;
        }

    }
}
