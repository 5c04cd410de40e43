/*
 * Holds one page of TaoBaoBean items under a result object, together with a count and an InfoBean
 * that carries lastCount and nextIndex as text. Callers read getResult, then getList, getCount or
 * getInfo.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The nested ResultBean hides the same-named parent type within this body.
 */
public class TaoBaoResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is a primitive int, so it reads 0 when never set. It is stored apart from list,
         * and the class never checks it against the list's size.
         */
        private int count;
        private InfoBean info;
        private List<TaoBaoBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<TaoBaoBean> getList() {
            return list;
        }

        public void setList(List<TaoBaoBean> list) {
            this.list = list;
        }

        public static class InfoBean {
            private String lastCount;
            private String nextIndex;

            public String getLastCount() {
                return lastCount;
            }

            public void setLastCount(String lastCount) {
                this.lastCount = lastCount;
            }

            public String getNextIndex() {
                return nextIndex;
            }

            public void setNextIndex(String nextIndex) {
                this.nextIndex = nextIndex;
            }

        }
    }
}
