/*
 * Extends the package-level ResultBean and adds a result whose nested ResultBean holds a list of
 * MessageBean entries, null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class MessageListResult extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<MessageBean> list;

        public List<MessageBean> getList() {
            return list;
        }

        public void setList(List<MessageBean> list) {
            this.list = list;
        }

    }
}
