/*
 * Holds a list of string lists under a result object. The inner lists have no fixed length, so
 * code reading a position in one must check its size first.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class TaobaoSearchKeyListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<List<String>> list;

        public List<List<String>> getList() {
            return list;
        }

        public void setList(List<List<String>> list) {
            this.list = list;
        }

    }
}
