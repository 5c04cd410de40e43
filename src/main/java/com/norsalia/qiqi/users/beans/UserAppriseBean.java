/*
 * Holds one evaluation record: reviewer, score, text, pictures and reply, together with the
 * related shop, order and goods identifiers and display flags. Several values come twice, once
 * plain and once with a 1 suffix (content, picture, replyContent, replyTime, pictureList,
 * shopStatus). The two sets are separate fields and no accessor copies one into the other, so a
 * setter on one set leaves the other unchanged. Fields are mixed in among their accessors, which
 * Java allows; their order has no effect. Unset strings and lists read as null, and unset ints
 * read as 0.
 */
package com.norsalia.qiqi.users.beans;

import java.util.ArrayList;

/**
 * Plain mutable bean with no constructor logic, validation or equality methods.
 */
public class UserAppriseBean {
    private String goodsId;
    private String evaluateId;
    private String nickname;
    /**
     * An int score, so an absent value reads as 0 rather than null. The name is spelled shopCcore
     * in the field and in both accessors; renaming one without the others breaks the get/set
     * pairing.
     */
    private int shopCcore;
    private String content;
    private String addTime;
    private String picture;
    private String replyContent;
    /**
     * pictureList and pictureList1 are separate ArrayList fields; each setter keeps the list
     * passed in, not a copy.
     */
    private ArrayList<PictureListBean> pictureList;
    private ArrayList<PictureListBean> pictureList1;
    private String headPortrait;
    private String payAmount;
    private String type;
    /**
     * shopStatus is an int while shopStatus1 below is a String, so the two cannot be compared
     * directly.
     */
    private int shopStatus;
    private String deliveryType;
    private String isAnonymous;
    private String userId;
    private String shopId;
    private String orderId;
    private String secondClass;
    private String shopName;
    private String startPrice;
    private String logo;
    private String specialDesc;

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    private String isMember;

    public int getIsShowUp() {
        return isShowUp;
    }

    public void setIsShowUp(int isShowUp) {
        this.isShowUp = isShowUp;
    }

    /**
     * Per its note, 0 means the full detail is not shown and 1 means it is; an unset value reads
     * as 0.
     */
    private int isShowUp;//完整详情判断0不让显示1还是

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns the String status field declared just below, which is independent of the int
     * shopStatus.
     */
    public String getShopStatus1() {
        return shopStatus1;
    }

    public void setShopStatus1(String shopStatus1) {
        this.shopStatus1 = shopStatus1;
    }

    private String shopStatus1;

    public String getContent1() {
        return content1;
    }

    public void setContent1(String content1) {
        this.content1 = content1;
    }

    public String getPicture1() {
        return picture1;
    }

    public void setPicture1(String picture1) {
        this.picture1 = picture1;
    }

    public String getReplyContent1() {
        return replyContent1;
    }

    public void setReplyContent1(String replyContent1) {
        this.replyContent1 = replyContent1;
    }

    private String content1;
    private String picture1;

    public String getDifTime() {
        return difTime;
    }

    public void setDifTime(String difTime) {
        this.difTime = difTime;
    }

    private String difTime;



    public String getReplyTime1() {
        return replyTime1;
    }

    public void setReplyTime1(String replyTime1) {
        this.replyTime1 = replyTime1;
    }

    private String replyTime1;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    /**
     * The explicit 0 equals the int default, so a new instance starts with isShow at 0 either way.
     */
    private int isShow = 0;

    /**
     * Declared apart from content1 and picture1 but part of the same suffixed set; its accessors
     * are further up.
     */
    private String replyContent1;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(String deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getSecondClass() {
        return secondClass;
    }

    public void setSecondClass(String secondClass) {
        this.secondClass = secondClass;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSpecialDesc() {
        return specialDesc;
    }

    public void setSpecialDesc(String specialDesc) {
        this.specialDesc = specialDesc;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    private String userStatus;

    public String getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getShopCcore() {
        return shopCcore;
    }

    public void setShopCcore(int shopCcore) {
        this.shopCcore = shopCcore;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(int shopStatus) {
        this.shopStatus = shopStatus;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    /**
     * Returns the live list, so changes the caller makes to it affect this bean.
     */
    public ArrayList<PictureListBean> getPictureList() {
        return pictureList;
    }

    public void setPictureList(ArrayList<PictureListBean> pictureList) {
        this.pictureList = pictureList;
    }

    public ArrayList<PictureListBean> getPictureList1() {
        return pictureList1;
    }

    public void setPictureList1(ArrayList<PictureListBean> pictureList1) {
        this.pictureList1 = pictureList1;
    }

    /**
     * The amount is kept as text; parse it before doing arithmetic.
     */
    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    /**
     * Free-form string; no set of allowed values is defined in this class.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
