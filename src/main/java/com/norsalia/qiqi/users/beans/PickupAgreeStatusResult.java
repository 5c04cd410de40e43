/*
 * Holds a single int pickUpAgreeStatus under result. The result field is typed as the nested
 * PickUpAgreeStatusBean; the nested ResultBean has the same single field but is a separate type.
 */
package com.norsalia.qiqi.users.beans;

public class PickupAgreeStatusResult {
    private PickUpAgreeStatusBean result;

    public PickUpAgreeStatusBean getResult() {
        return result;
    }

    public void setResult(PickUpAgreeStatusBean result) {
        this.result = result;
    }

    public static class PickUpAgreeStatusBean {
        /**
         * An int, so it reads 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int pickUpAgreeStatus;

        public int getPickUpAgreeStatus() {
            return pickUpAgreeStatus;
        }

        public void setPickUpAgreeStatus(int pickUpAgreeStatus) {
            this.pickUpAgreeStatus = pickUpAgreeStatus;
        }

    }

    /**
     * Not the type of result, so an instance of it cannot be passed to setResult.
     */
    public static class ResultBean {
        private int pickUpAgreeStatus;

        public int getPickUpAgreeStatus() {
            return pickUpAgreeStatus;
        }

        public void setPickUpAgreeStatus(int pickUpAgreeStatus) {
            this.pickUpAgreeStatus = pickUpAgreeStatus;
        }

    }
}
