/*
 * Response bean for a page of posts: result holds an IsNewMessageBean as info and a list of
 * SayListBean entries.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class SayListResultBean extends ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * info and list are set independently; either can be null while the other is filled.
         */
        private IsNewMessageBean info;
        private List<SayListBean> list;

        public IsNewMessageBean getInfo() {
            return info;
        }

        public void setInfo(IsNewMessageBean info) {
            this.info = info;
        }

        public List<SayListBean> getList() {
            return list;
        }

        public void setList(List<SayListBean> list) {
            this.list = list;
        }

    }
}
