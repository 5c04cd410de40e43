/*
 * Wraps WTypeBean entries one level down, so they are read via getResult().getList(). Check result
 * and list for null first, since both start unset.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WTypeListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<WTypeBean> list;

        public List<WTypeBean> getList() {
            return list;
        }

        public void setList(List<WTypeBean> list) {
            this.list = list;
        }

    }
}
