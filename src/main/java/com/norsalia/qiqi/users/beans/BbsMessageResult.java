/*
 * Holds a page of message rows with a total count and an InfoBean of unread-time markers, a
 * message count and an icon. Unlike several classes here it extends nothing and declares no result
 * code fields.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class BbsMessageResult {

    private InfoBean info;

    private List<BbsMessageBean> list;

    /**
     * An int that reads 0 when unset; it is stored beside the list rather than derived from its
     * size.
     */
    private int count;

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

    public List<BbsMessageBean> getList() {
        return list;
    }

    public void setList(List<BbsMessageBean> list) {
        this.list = list;
    }

    /**
     * messageCount is a String while the outer count is an int, so one must be converted before
     * comparing them. The unread times are plain strings whose format this code does not fix.
     */
    public static class InfoBean {

        private String oldUnreadTime;//旧的未读消息时间
        private String newUnreadTime;//新的未读消息时间
        private String messageCount;
        private String newsIcon;

        public String getOldUnreadTime() {
            return oldUnreadTime;
        }

        public void setOldUnreadTime(String oldUnreadTime) {
            this.oldUnreadTime = oldUnreadTime;
        }

        public String getNewUnreadTime() {
            return newUnreadTime;
        }

        public void setNewUnreadTime(String newUnreadTime) {
            this.newUnreadTime = newUnreadTime;
        }

        public String getMessageCount() {
            return messageCount;
        }

        public void setMessageCount(String messageCount) {
            this.messageCount = messageCount;
        }

        public String getNewsIcon() {
            return newsIcon;
        }

        public void setNewsIcon(String newsIcon) {
            this.newsIcon = newsIcon;
        }
    }
}
