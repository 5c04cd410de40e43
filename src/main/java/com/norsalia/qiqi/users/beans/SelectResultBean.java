/*
 * Holder whose result nests a list of SelectParentBean groups; it extends nothing, so it has no
 * resultcode.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SelectResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<SelectParentBean> list;

        public List<SelectParentBean> getList() {
            return list;
        }

        public void setList(List<SelectParentBean> list) {
            this.list = list;
        }

        /**
         * ListBean has only the lbConList of SelectParentBean, without labelName, and the list
         * field above is typed with SelectParentBean, not with this class.
         */
        public static class ListBean {
            private List<SelectBean> lbConList;

            public List<SelectBean> getLbConList() {
                return lbConList;
            }

            public void setLbConList(List<SelectBean> lbConList) {
                this.lbConList = lbConList;
            }

        }
    }
}
