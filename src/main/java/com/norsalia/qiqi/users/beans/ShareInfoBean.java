/*
 * Mutable holder of share data: title, description, logo and url strings, plus shopId, secondClass
 * and an int isYx, each with a plain getter and setter.
 */
package com.norsalia.qiqi.users.beans;

public class ShareInfoBean {
    /**
     * isYx is an int, unlike the String flags in other beans here, so it defaults to 0 when unset
     * and can never be null.
     */
    private int isYx;
    private String secondClass;
    private String shareDesc;
    private String shareLogo;
    private String shareTitle;
    /**
     * shareUrl is stored as given; nothing here checks that it is a well-formed URL.
     */
    private String shareUrl;
    private String shopId;

    public int getIsYx() {
        return isYx;
    }

    public void setIsYx(int isYx) {
        this.isYx = isYx;
    }

    public String getSecondClass() {
        return secondClass;
    }

    public void setSecondClass(String secondClass) {
        this.secondClass = secondClass;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareLogo() {
        return shareLogo;
    }

    public void setShareLogo(String shareLogo) {
        this.shareLogo = shareLogo;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

}
