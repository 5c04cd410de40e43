/*
 * Wraps a list of areas, each an id and name pair of strings, inside a nested result object; the
 * outer class extends nothing.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class AreaListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set; the setter stores the given list itself, not a copy.
         */
        private List<AreaBean> list;

        public List<AreaBean> getList() {
            return list;
        }

        public void setList(List<AreaBean> list) {
            this.list = list;
        }

        public static class AreaBean {
            /**
             * Id and name are set separately, so nothing keeps a name matched to its id.
             */
            private String shopAreaId;
            private String shopAreaName;

            public String getShopAreaId() {
                return shopAreaId;
            }

            public void setShopAreaId(String shopAreaId) {
                this.shopAreaId = shopAreaId;
            }

            public String getShopAreaName() {
                return shopAreaName;
            }

            public void setShopAreaName(String shopAreaName) {
                this.shopAreaName = shopAreaName;
            }

        }
    }
}
