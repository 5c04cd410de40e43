/*
 * Extends the package-level ResultBean and adds a result whose nested ResultBean holds an
 * ArrayList of UserAppriseBean entries.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.util.ArrayList;

public class MyAppriseReturnBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private ArrayList<UserAppriseBean> list;

        public ArrayList<UserAppriseBean> getList() {
            return list;
        }

        /**
         * The parameter is the concrete ArrayList type, so a caller with another List
         * implementation must copy it into an ArrayList first.
         */
        public void setList(ArrayList<UserAppriseBean> list) {
            this.list = list;
        }

    }
}
