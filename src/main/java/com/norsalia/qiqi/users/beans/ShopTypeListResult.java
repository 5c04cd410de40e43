/*
 * Response bean whose nested result holds a list of ShopTypeBean; since that class declares no
 * fields, the list carries only how many entries there are.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ShopTypeListResult extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ShopTypeBean> list;

        public List<ShopTypeBean> getList() {
            return list;
        }

        public void setList(List<ShopTypeBean> list) {
            this.list = list;
        }

    }
}
