/*
 * Extends the package-level ResultBean, which is named in full in the extends clause, and adds a
 * nested ResultBean whose list holds ListBean entries that each carry only a title string. Read
 * titles through getResult().getList(), checking for null at each level.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class GroupResultBean extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }
    }
}
