/*
 * Models a shop-list response. The outer class extends the package-level ResultBean, written fully
 * qualified because a nested ResultBean here carries count, a ShopListBean list and a
 * HotSearchBean list.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class WaimaiShopListResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private int count;
        private List<ShopListBean> list;
        /**
         * list1 holds HotSearchBean entries, each only a name, separately from list. count is not
         * tied to either list's size.
         */
        private List<HotSearchBean> list1;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ShopListBean> getList() {
            return list;
        }

        public void setList(List<ShopListBean> list) {
            this.list = list;
        }

        public List<HotSearchBean> getList1() {
            return list1;
        }

        public void setList1(List<HotSearchBean> list1) {
            this.list1 = list1;
        }

        public static class HotSearchBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
