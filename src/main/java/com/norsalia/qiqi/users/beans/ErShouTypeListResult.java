/*
 * Wraps a list of ErShouTypeBean entries, each a name paired with a typeId, under result.list;
 * ListBean holds no data and serves only as the enclosing scope of ErShouTypeBean.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ErShouTypeListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ListBean {
        public static class ErShouTypeBean {
            private String name;
            private String typeId;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

        }
    }

    public static class ResultBean {
        /**
         * ErShouTypeBean nests inside ListBean and is not in scope within this ResultBean, so the
         * element type needs a qualified name.
         */
        private List<ErShouTypeListResult.ListBean.ErShouTypeBean> list;

        public List<ErShouTypeListResult.ListBean.ErShouTypeBean> getList() {
            return list;
        }

        public void setList(List<ErShouTypeListResult.ListBean.ErShouTypeBean> list) {
            this.list = list;
        }

    }
}
