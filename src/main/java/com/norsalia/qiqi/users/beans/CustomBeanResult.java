/*
 * Extends the package-level ResultBean and adds a CustomBean result that holds an int count beside
 * a list of Custom entries, each with icon, name and url text.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class CustomBeanResult extends ResultBean {
    private CustomBean result;

    public CustomBean getResult() {
        return result;
    }

    public void setResult(CustomBean result) {
        this.result = result;
    }

    public static class CustomBean {
        /**
         * count is set on its own and is not derived from the list, so it can differ from
         * list.size(); if it is never set it reads as zero.
         */
        private int count;
        private List<Custom> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<Custom> getList() {
            return list;
        }

        public void setList(List<Custom> list) {
            this.list = list;
        }

        public static class Custom {
            private String icon;
            private String name;
            /**
             * url is held as text only, and nothing here checks its form.
             */
            private String url;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }
    }
}
