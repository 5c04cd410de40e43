/*
 * Holds a list of TaobaokeTypeBean entries under a result object, each with a code, a name, a
 * picture and a typeId, all as text. Callers go getResult, then getList, then the entry getters.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class TaobaoTypeListResult {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<TaobaokeTypeBean> list;

        public List<TaobaokeTypeBean> getList() {
            return list;
        }

        public void setList(List<TaobaokeTypeBean> list) {
            this.list = list;
        }

        /**
         * It is declared inside the nested ResultBean, so outside code names it
         * TaobaoTypeListResult.ResultBean.TaobaokeTypeBean.
         */
        public static class TaobaokeTypeBean {
            /**
             * code and typeId are two separate text fields. The class sets each only through its
             * own setter and never derives one from the other.
             */
            private String code;
            private String name;
            private String picture;
            private String typeId;

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public String getTypeId() {
                return typeId;
            }

            public void setTypeId(String typeId) {
                this.typeId = typeId;
            }

        }
    }
}
