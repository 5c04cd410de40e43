/*
 * Wraps an address list response: a nested result object holds an int count and an ArrayList of
 * AddressItemBean, next to whatever the extended ResultBean carries.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;
import java.util.ArrayList;

public class AddressListResultBean extends ResultBean {
    /**
     * Typed by the nested ResultBean below, which inside this class body hides the package's
     * top-level ResultBean.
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
         * Set apart from list, so it need not equal list.size().
         */
        private int count;
        private ArrayList<AddressItemBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<AddressItemBean> getList() {
            return list;
        }

        public void setList(ArrayList<AddressItemBean> list) {
            this.list = list;
        }

    }
}
