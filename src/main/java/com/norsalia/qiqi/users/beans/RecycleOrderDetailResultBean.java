/*
 * Wraps the detail of one order inside a nested ResultBean reached through result, as eleven
 * strings. They cover addTime and selectTime, the order code, status, type name, weight, the
 * isFree flag, the sender's name, phone and address, and cancleOperator. The class extends
 * nothing, and every value is returned exactly as stored.
 */
package com.norsalia.qiqi.users.beans;

public class RecycleOrderDetailResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * addTime and selectTime are text, so any date arithmetic or ordering needs parsing first.
         */
        private String addTime;
        /**
         * Kept as stored text; it is null unless set.
         */
        private String cancleOperator;
        private String isFree;
        /**
         * Shares status, typeName, weight and isFree with RecycleOrderBean, but carries orderCode
         * where the list entry carries orderId; the two types are not linked in code.
         */
        private String orderCode;
        private String selectTime;
        private String sendAddress;
        private String sendName;
        private String sendPhone;
        private String status;
        private String typeName;
        /**
         * A String, so weight must be parsed before it is summed or compared; compared as text,
         * "10" comes before "9".
         */
        private String weight;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getCancleOperator() {
            return cancleOperator;
        }

        public void setCancleOperator(String cancleOperator) {
            this.cancleOperator = cancleOperator;
        }

        public String getIsFree() {
            return isFree;
        }

        public void setIsFree(String isFree) {
            this.isFree = isFree;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public String getSelectTime() {
            return selectTime;
        }

        public void setSelectTime(String selectTime) {
            this.selectTime = selectTime;
        }

        public String getSendAddress() {
            return sendAddress;
        }

        public void setSendAddress(String sendAddress) {
            this.sendAddress = sendAddress;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSendPhone() {
            return sendPhone;
        }

        public void setSendPhone(String sendPhone) {
            this.sendPhone = sendPhone;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

    }
}
