/*
 * Extends the package-level ResultBean and adds a nested ResultBean with an int count, a top-level
 * InfoBean and a list of ListBean sections. Each section holds its own InfoBean and a linelist of
 * LinelistBean rows, and each row is a columnlist of ColumnlistBean cells. A cell is reached by
 * getResult().getList().get(i).getLinelist().get(j).getColumnlist().get(k). Every list and object
 * along that path is null until set, so each step needs a null check. All leaf values are strings
 * except count.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * Inside the body the bare name ResultBean means the nested class declared below, not this
 * superclass.
 */
public class HomeDataBean extends com.norsalia.qiqi.users.beans.ResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * count is set on its own and is not derived from list, so it can differ from list.size();
         * if unset it reads as zero.
         */
        private int count;
        /**
         * This InfoBean is ResultBean.InfoBean, with searchWord and weather fields, and it is a
         * different class from ListBean.InfoBean.
         */
        private InfoBean info;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class InfoBean {
            private String searchWord;
            /**
             * temperature is text, not a number, and nothing here parses it or fixes a unit.
             */
            private String temperature;
            private String weatherPicture;

            public String getSearchWord() {
                return searchWord;
            }

            public void setSearchWord(String searchWord) {
                this.searchWord = searchWord;
            }

            public String getTemperature() {
                return temperature;
            }

            public void setTemperature(String temperature) {
                this.temperature = temperature;
            }

            public String getWeatherPicture() {
                return weatherPicture;
            }

            public void setWeatherPicture(String weatherPicture) {
                this.weatherPicture = weatherPicture;
            }

        }

        public static class ListBean {
            /**
             * Inside ListBean the bare name InfoBean resolves to ListBean.InfoBean, which shadows
             * ResultBean.InfoBean, so a section's info has only workspaceType.
             */
            private InfoBean info;
            /**
             * linelist is kept as passed in, so rows keep the order of that list.
             */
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
             * This class shares its simple name with ResultBean.InfoBean, so code outside must
             * qualify the name to pick the intended one.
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

            public static class LinelistBean {
                /**
                 * columnlist holds the cells of one row in list order; an empty list gives a row
                 * with no cells.
                 */
                private List<ColumnlistBean> columnlist;

                public List<ColumnlistBean> getColumnlist() {
                    return columnlist;
                }

                public void setColumnlist(List<ColumnlistBean> columnlist) {
                    this.columnlist = columnlist;
                }

                public static class ColumnlistBean {
                    /**
                     * contentId and contentType are kept separately, and nothing here checks that
                     * they agree.
                     */
                    private String contentId;
                    private String contentType;
                    /**
                     * groupNumber, groupPrice and quantity are text that nothing converts or
                     * checks, so numeric use needs parsing by the caller.
                     */
                    private String groupNumber;
                    private String groupPrice;
                    /**
                     * linkContent, linkId and linkType are three independent strings, and no check
                     * here ties the type to which of the other two is filled.
                     */
                    private String linkContent;
                    private String linkId;
                    private String linkType;
                    private String picture;
                    private String quantity;
                    private String title;

                    public String getContentId() {
                        return contentId;
                    }

                    public void setContentId(String contentId) {
                        this.contentId = contentId;
                    }

                    public String getContentType() {
                        return contentType;
                    }

                    public void setContentType(String contentType) {
                        this.contentType = contentType;
                    }

                    public String getGroupNumber() {
                        return groupNumber;
                    }

                    public void setGroupNumber(String groupNumber) {
                        this.groupNumber = groupNumber;
                    }

                    public String getGroupPrice() {
                        return groupPrice;
                    }

                    public void setGroupPrice(String groupPrice) {
                        this.groupPrice = groupPrice;
                    }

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

                    public String getQuantity() {
                        return quantity;
                    }

                    public void setQuantity(String quantity) {
                        this.quantity = quantity;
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
