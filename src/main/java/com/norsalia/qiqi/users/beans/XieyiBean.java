/*
 * Wraps a list of AgreementListBean entries, each holding only a name, under a nested ResultBean.
 * Reading the first name takes getResult().getAgreementList().get(0).getName(). That chain throws
 * if result or the list is null, or if the list is empty.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class XieyiBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<AgreementListBean> agreementList;

        public List<AgreementListBean> getAgreementList() {
            return agreementList;
        }

        public void setAgreementList(List<AgreementListBean> agreementList) {
            this.agreementList = agreementList;
        }

        public static class AgreementListBean {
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
