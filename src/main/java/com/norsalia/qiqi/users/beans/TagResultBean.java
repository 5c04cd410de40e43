/*
 * Carries one text flag, isShow, two levels down: getResult, then getInfo, then getIsShow, with
 * null possible at each step.
 */
package com.norsalia.qiqi.users.beans;

/**
 * Inside this body ResultBean is the nested class; the extends clause still refers to the
 * package's top-level type.
 */
public class TagResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class InfoBean {
            private String isShow;

            public String getIsShow() {
                return isShow;
            }

            public void setIsShow(String isShow) {
                this.isShow = isShow;
            }

        }
    }
}
