/*
 * Holds a response carrying the id of a reply: the fields of the parent class plus a result object
 * with just that id.
 */
package com.norsalia.qiqi.users.beans;

public class AddReplyResultBean extends ResultBean {
    /**
     * In this class body the name ResultBean means the nested class below, so result holds only
     * replyId.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String replyId;

        public String getReplyId() {
            return replyId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

    }
}
