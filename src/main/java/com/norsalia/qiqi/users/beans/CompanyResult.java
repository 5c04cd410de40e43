/*
 * Holds an outer result object whose ResultBean carries a list of CompanyResultBean entries, each
 * made of five plain text fields. Callers walk getResult().getList() to reach the entries. Any
 * level left unset reads back as null, so each step needs a null check before use.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class CompanyResult {
    /**
     * Inside this class the bare name ResultBean means the nested class below, which shadows the
     * package-level ResultBean class.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * setList keeps the caller's own list rather than a copy, so later changes to that list
         * show through getList.
         */
        private List<CompanyResultBean> list;

        public List<CompanyResultBean> getList() {
            return list;
        }

        public void setList(List<CompanyResultBean> list) {
            this.list = list;
        }

        public static class CompanyResultBean {
            /**
             * All five fields are plain strings with no parsing or checks, and an unset field
             * reads back as null.
             */
            private String address;
            private String entId;
            private String entName;
            private String logo;
            private String phone;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getEntId() {
                return entId;
            }

            public void setEntId(String entId) {
                this.entId = entId;
            }

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

        }
    }
}
