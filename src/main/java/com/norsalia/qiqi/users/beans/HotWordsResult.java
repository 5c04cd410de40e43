/*
 * Wraps a ResultBean that carries an InfoBean and a list of HotWordsBean entries, each holding
 * just a name. The outer class extends the package-level ResultBean, while its own result field
 * uses the nested type of the same simple name. Info and list are set independently, so
 * searchHotWords in info is not kept in step with the names in list.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HotWordsResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private InfoBean info;
        private List<HotWordsBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<HotWordsBean> getList() {
            return list;
        }

        public void setList(List<HotWordsBean> list) {
            this.list = list;
        }

        public static class HotWordsBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        public static class InfoBean {
            private String searchHotWords;

            public String getSearchHotWords() {
                return searchHotWords;
            }

            public void setSearchHotWords(String searchHotWords) {
                this.searchHotWords = searchHotWords;
            }

        }
    }
}
