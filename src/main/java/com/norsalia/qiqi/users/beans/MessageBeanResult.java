/*
 * Extends ResultBean and adds a MessageCountBean result. That bean holds isNewMessage and
 * messageCount plus hasOrder, orderId and status.
 */
package com.norsalia.qiqi.users.beans;

/**
 * No class in this file is named ResultBean, so the short name reaches the package's top-level
 * class directly.
 */
public class MessageBeanResult extends ResultBean {

    private MessageCountBean result;

    public MessageCountBean getResult() {
        return result;
    }

    public void setResult(MessageCountBean result) {
        this.result = result;
    }

    /**
     * An inner, non-static class, so each instance needs an enclosing MessageBeanResult. All five
     * of its values are Strings with plain accessors.
     */
    public class MessageCountBean {
        private String isNewMessage;
        private String messageCount;

        private String hasOrder;
        private String orderId;
        private String status;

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

        public String getHasOrder() {
            return hasOrder;
        }

        public void setHasOrder(String hasOrder) {
            this.hasOrder = hasOrder;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
