/*
 * Extends the package-level ResultBean and adds a result of the nested MessageCenterBean type,
 * which wraps a list of per-type message summaries. Each summary holds a message type, a title, a
 * send time, a count and a new-message marker, all as strings. The list is null until set, and
 * nothing here checks its entries.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class MessageCenterResult extends ResultBean {
    /**
     * Typed by the nested MessageCenterBean; null until setResult is called.
     */
    private MessageCenterBean result;

    public MessageCenterBean getResult() {
        return result;
    }

    public void setResult(MessageCenterBean result) {
        this.result = result;
    }

    public static class MessageCenterBean {
        private List<MessageCenterListBean> list;

        public List<MessageCenterListBean> getList() {
            return list;
        }

        public void setList(List<MessageCenterListBean> list) {
            this.list = list;
        }

        /**
         * One summary row per message type; its fields are set independently, so messageCount and
         * isNewMessage need not agree.
         */
        public static class MessageCenterListBean {
            /**
             * isNewMessage is a String rather than a boolean, so callers must compare it against
             * the values the data uses.
             */
            private String isNewMessage;
            /**
             * messageCount is a String, so it must be parsed before being shown as a number or
             * added up.
             */
            private String messageCount;
            private String messageType;
            private String sendTime;
            private String title;

            public String getIsNewMessage() {
                return isNewMessage;
            }

            public void setIsNewMessage(String isNewMessage) {
                this.isNewMessage = isNewMessage;
            }

            public String getMessageCount() {
                return messageCount;
            }

            public void setMessageCount(String messageCount) {
                this.messageCount = messageCount;
            }

            public String getMessageType() {
                return messageType;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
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
