/*
 * Response model for a feed built from nested layers: result holds an info block, an isOfficial
 * string and a list of sections. Each section holds rows in linelist, and each row holds cells in
 * columnlist. A cell carries a picture, a title and three link fields. Two different InfoBean
 * classes sit at different depths, so which one the short name means depends on where it is
 * written.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * The superclass is named in full; inside the class body the short name ResultBean refers to the
 * nested type below, a different class.
 */
public class CircleHomeResultBean extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Resolves to ResultBean.InfoBean, the block that carries the integral field.
         */
        private InfoBean info;
        /**
         * A string rather than a boolean, so checks on it must compare text.
         */
        private String isOfficial;
        private List<ListBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(String isOfficial) {
            this.isOfficial = isOfficial;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {
            /**
             * Held as a string; any numeric use has to parse it and handle null.
             */
            private String integral;

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

        }

        public static class ListBean {
            /**
             * Resolves to ListBean.InfoBean, which shadows ResultBean.InfoBean here, so a
             * section's info has workspaceType and no integral.
             */
            private InfoBean info;
            private List<LinelistBean> linelist;

            public InfoBean getInfo() {
                return info;
            }

            public void setInfo(InfoBean info) {
                this.info = info;
            }

            public List<LinelistBean> getLinelist() {
                return linelist;
            }

            public void setLinelist(List<LinelistBean> linelist) {
                this.linelist = linelist;
            }

            /**
             * Per-section info; it carries only workspaceType.
             */
            public static class InfoBean {
                private String workspaceType;

                public String getWorkspaceType() {
                    return workspaceType;
                }

                public void setWorkspaceType(String workspaceType) {
                    this.workspaceType = workspaceType;
                }

            }

            /**
             * One row of a section, holding its cells in columnlist.
             */
            public static class LinelistBean {
                private List<ColumnlistBean> columnlist;

                public List<ColumnlistBean> getColumnlist() {
                    return columnlist;
                }

                public void setColumnlist(List<ColumnlistBean> columnlist) {
                    this.columnlist = columnlist;
                }

                /**
                 * One cell: linkType, linkId and linkContent are all strings, and nothing here
                 * checks that they agree with each other.
                 */
                public static class ColumnlistBean {
                    private String linkContent;
                    private String linkId;
                    private String linkType;
                    private String picture;
                    private String title;

                    public String getLinkContent() {
                        return linkContent;
                    }

                    public void setLinkContent(String linkContent) {
                        this.linkContent = linkContent;
                    }

                    public String getLinkId() {
                        return linkId;
                    }

                    public void setLinkId(String linkId) {
                        this.linkId = linkId;
                    }

                    public String getLinkType() {
                        return linkType;
                    }

                    public void setLinkType(String linkType) {
                        this.linkType = linkType;
                    }

                    public String getPicture() {
                        return picture;
                    }

                    public void setPicture(String picture) {
                        this.picture = picture;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                }
            }
        }
    }
}
