/*
 * Response wrapper that holds a list of user coupons one level down, inside a nested result
 * object.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ChooseCashResult extends ResultBean {
    /**
     * Inside this class body the short name ResultBean means the nested type declared below, not
     * the package-level class.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<UserCouponBo> list;

        public List<UserCouponBo> getList() {
            return list;
        }

        public void setList(List<UserCouponBo> list) {
            this.list = list;
        }

    }
}
