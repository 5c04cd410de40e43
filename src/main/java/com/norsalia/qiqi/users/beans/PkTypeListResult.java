/*
 * Wraps a list of PkTypeBean entries together with an info string inside a nested ResultBean
 * reached through result; the outer class extends nothing.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PkTypeListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Carried beside list and not derived from its contents in this code; it is null when
         * unset.
         */
        private String info;
        private List<PkTypeBean> list;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<PkTypeBean> getList() {
            return list;
        }

        public void setList(List<PkTypeBean> list) {
            this.list = list;
        }

    }
}
