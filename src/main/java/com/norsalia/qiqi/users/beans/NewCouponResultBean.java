/*
 * Wraps a coupon popup payload. The outer class adds one result to the package-level ResultBean.
 * Its nested ResultBean holds popup settings, a total amount and a list of NewCouponBean entries.
 * Every method only gets or sets one field.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The superclass is fully qualified because inside this class the simple name ResultBean means the
 * nested class below, not the package-level type.
 */
public class NewCouponResultBean extends com.norsalia.qiqi.users.beans.ResultBean {


    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String isPopup;
        private String popupBackColor;
        private String popupBackPic;
        private String totalAmount;
        /**
         * Null until setCouponList is called. The list is stored and returned without copying, so
         * later changes to it show through this bean.
         */
        private List<NewCouponBean> couponList;

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getPopupBackPic() {
            return popupBackPic;
        }

        public void setPopupBackPic(String popupBackPic) {
            this.popupBackPic = popupBackPic;
        }

        public String getPopupBackColor() {
            return popupBackColor;
        }

        public void setPopupBackColor(String popupBackColor) {
            this.popupBackColor = popupBackColor;
        }

        public String getIsPopup() {
            return isPopup;
        }

        public void setIsPopup(String isPopup) {
            this.isPopup = isPopup;
        }

        public List<NewCouponBean> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<NewCouponBean> couponList) {
            this.couponList = couponList;
        }

    }
}
