/*
 * Nests price rules three levels deep. result holds a list of ListBean; each ListBean has a title
 * and a detailList of DetailListBean; each detail has content and priceDesc strings. Reading a
 * detail means walking getResult, getList and then getDetailList, and any step may return null.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PriceRuleResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * This class has no superclass, so this nested ResultBean is the only type of that name in
     * scope within the class body.
     */
    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Groups details under one title. title and detailList are set independently, so a title
         * may have no details.
         */
        public static class ListBean {
            private List<DetailListBean> detailList;
            private String title;

            public List<DetailListBean> getDetailList() {
                return detailList;
            }

            public void setDetailList(List<DetailListBean> detailList) {
                this.detailList = detailList;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Both fields are free text; priceDesc is not parsed into a number anywhere in this
             * class.
             */
            public static class DetailListBean {
                private String content;
                private String priceDesc;

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getPriceDesc() {
                    return priceDesc;
                }

                public void setPriceDesc(String priceDesc) {
                    this.priceDesc = priceDesc;
                }

            }
        }
    }
}
