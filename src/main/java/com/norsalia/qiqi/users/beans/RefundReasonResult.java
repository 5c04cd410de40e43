/*
 * Response bean for a list of refund reasons: result holds a nested ResultBean whose list carries
 * ReasonBean items, each an id string with its content text.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * Extends the top-level ResultBean by its full name because the nested class ResultBean below
 * takes that simple name inside this class.
 */
public class RefundReasonResult extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ReasonBean> list;

        public List<ReasonBean> getList() {
            return list;
        }

        public void setList(List<ReasonBean> list) {
            this.list = list;
        }

        public static class ReasonBean {
            private String content;
            private String id;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

        }
    }
}
