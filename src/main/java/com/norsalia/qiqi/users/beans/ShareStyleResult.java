/*
 * Response bean adding to the inherited resultcode and resultdesc a ShareStyleBean result with an
 * orderId and the title, description and picture strings for a share.
 */
package com.norsalia.qiqi.users.beans;

public class ShareStyleResult extends ResultBean {
    private ShareStyleBean result;

    public ShareStyleBean getResult() {
        return result;
    }

    public void setResult(ShareStyleBean result) {
        this.result = result;
    }

    /**
     * All four fields are Strings that default to null, so a partly filled response leaves the
     * missing ones null.
     */
    public static class ShareStyleBean {
        private String orderId;
        private String shareDesc;
        private String sharePic;
        private String shareTitle;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

    }
}
