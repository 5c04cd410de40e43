/*
 * Wraps a list of entries in a nested result object; each entry holds a group id, a head-portrait
 * string and a words string. All values pass through the setters and getters unchanged, the list
 * is kept by reference, and every field is null until set.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PKHomeLoopResultInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the list. Its groupId is a plain string, with no link to any other bean
         * enforced here.
         */
        public static class ListBean {
            private String groupId;
            private String headPortrait;
            private String words;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public String getHeadPortrait() {
                return headPortrait;
            }

            public void setHeadPortrait(String headPortrait) {
                this.headPortrait = headPortrait;
            }

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }

        }
    }
}
