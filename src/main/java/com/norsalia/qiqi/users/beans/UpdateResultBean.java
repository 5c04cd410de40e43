/*
 * Models the parsed response of an update check. The outer bean adds a single result on top of
 * whatever ResultBean carries, and that result pairs an InfoBean of upgrade, advertising,
 * customer-service and feature-switch settings with a list of HomeTabBean entries. Nothing here
 * parses or validates: each accessor only stores or returns its field, so any field the response
 * leaves out reads as null for strings and 0 for the two int fields. UpdateResult and InfoBean are
 * inner, not static, classes, so each instance can only be created through an instance of the
 * class that encloses it.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The only state added here is result; any status fields come from ResultBean.
 */
public class UpdateResultBean extends ResultBean{


    /**
     * Null until setResult is called, so a chain like getResult().getInfo() must check each level
     * for null.
     */
    private UpdateResult result;

    public UpdateResult getResult() {
        return result;
    }

    public void setResult(UpdateResult result) {
        this.result = result;
    }

    /**
     * Inner class: each instance holds an implicit reference to the UpdateResultBean it was
     * created through, so it cannot be built with a bare new UpdateResult() outside an enclosing
     * instance.
     */
    public class UpdateResult implements Serializable {


        /**
         * Null when the response has no info object.
         */
        private InfoBean info;
        /**
         * setList keeps the reference it is given, so later changes to that list show through
         * getList.
         */
        private List<HomeTabBean> list;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public List<HomeTabBean> getList() {
            return list;
        }

        public void setList(List<HomeTabBean> list) {
            this.list = list;
        }

        /**
         * Holds flat settings. Most switches are strings compared against letters such as Y and N,
         * while isHaveBalance and pddIsOpen are ints, so each field needs the matching kind of
         * comparison.
         */
        public class InfoBean implements Serializable {
            /**
             * advertisingLink : 广告跳转链接
             * advertisingLinkType : 广告跳转链接的类型：1-跳转商店
             * advertisingPicAddress : 广告图片链接
             * code : 升级码
             * custId : 用户ID
             * description : 升级描述
             * isForced : 是否强制升级  Y/N
             * url : 新版本的地址
             * title : 标题
             */

            private String advertisingLink;
            /**
             * Per the note above, the value 1 means the advertisement jumps to a store; no other
             * values are described here.
             */
            private String advertisingLinkType;
            private String advertisingPicAddress;
            private String code;
            private String custId;
            private String description;
            /**
             * Y or N per the note above; a check like "Y".equals(getIsForced()) stays false when
             * the field is absent, because the field is then null.
             */
            private String isForced;
            private String url;
            private String title;
            private String serviceTel; //客服电话
            private String linkId;
            /**
             * These three business switches, and the three share switches below, use Y for on and
             * N for off; a null value, left when the field is absent, matches neither.
             */
            private String isShopenter;  //入驻商户业务开关Y - 开 N - 关
            private String isCustenter;  //入驻用户业务开关Y - 开 N - 关
            private String isRiderenter; //入驻骑手业务开关Y - 开 N - 关
            private String isShareRedpacket; //红包分享开关，Y--开  N--关
            private String isShareGroupP;  //商户拼团海报分享开关，Y--开  N--关
            private String isShareGroupK;  //砍价海报分享开关，Y--开  N--关
            private String wxPPrimevalId;  //商户拼团原始id
            private String wxKPrimevalId; //砍价原始id
            /**
             * 1 means the balance feature exists and 0 means it does not; an absent value also
             * reads as 0, so absent and off cannot be told apart.
             */
            private int isHaveBalance;  //是否有余额功能，1：有，0：无
            /**
             * An int, unlike the Y/N strings above; no value encoding is given here, and an absent
             * value reads as 0.
             */
            private int pddIsOpen;//拼多多开关
            private String isSquaresayAudit;//插入拼团商品广场发言
            private String isAndroidTbkAudit;//安卓是否内嵌淘宝授权商家授权页
            /**
             * Per its note, "0" hides and "1" shows the start-new-group button, but the value is
             * stored as a string, so compare it with "0" or "1" and not with numbers.
             */
            private String selectTypeNew;//0关闭开新团按钮  1开启开新团按钮
            private String wechatNo;//客服微信号
            private String wechatCode;//客服微信号二维码

            public String getSelectTypeNew() {
                return selectTypeNew;
            }

            public void setSelectTypeNew(String selectTypeNew) {
                this.selectTypeNew = selectTypeNew;
            }

            public String getIsAndroidTbkAudit() {
                return isAndroidTbkAudit;
            }

            public void setIsAndroidTbkAudit(String isAndroidTbkAudit) {
                this.isAndroidTbkAudit = isAndroidTbkAudit;
            }

            public String getIsSquaresayAudit() {
                return isSquaresayAudit;
            }

            public void setIsSquaresayAudit(String isSquaresayAudit) {
                this.isSquaresayAudit = isSquaresayAudit;
            }

            public String getWechatNo() {
                return wechatNo;
            }

            public void setWechatNo(String wechatNo) {
                this.wechatNo = wechatNo;
            }

            public String getWechatCode() {
                return wechatCode;
            }

            public void setWechatCode(String wechatCode) {
                this.wechatCode = wechatCode;
            }

            public int getPddIsOpen() {
                return pddIsOpen;
            }

            public void setPddIsOpen(int pddIsOpen) {
                this.pddIsOpen = pddIsOpen;
            }

            public int getIsHaveBalance() {
                return isHaveBalance;
            }

            public void setIsHaveBalance(int isHaveBalance) {
                this.isHaveBalance = isHaveBalance;
            }

            public String getIsShopenter() {
                return isShopenter;
            }

            public void setIsShopenter(String isShopenter) {
                this.isShopenter = isShopenter;
            }

            public String getIsCustenter() {
                return isCustenter;
            }

            public void setIsCustenter(String isCustenter) {
                this.isCustenter = isCustenter;
            }

            public String getIsRiderenter() {
                return isRiderenter;
            }

            public void setIsRiderenter(String isRiderenter) {
                this.isRiderenter = isRiderenter;
            }

            public String getIsShareRedpacket() {
                return isShareRedpacket;
            }

            public void setIsShareRedpacket(String isShareRedpacket) {
                this.isShareRedpacket = isShareRedpacket;
            }

            public String getIsShareGroupP() {
                return isShareGroupP;
            }

            public void setIsShareGroupP(String isShareGroupP) {
                this.isShareGroupP = isShareGroupP;
            }

            public String getIsShareGroupK() {
                return isShareGroupK;
            }

            public void setIsShareGroupK(String isShareGroupK) {
                this.isShareGroupK = isShareGroupK;
            }

            public String getWxPPrimevalId() {
                return wxPPrimevalId;
            }

            public void setWxPPrimevalId(String wxPPrimevalId) {
                this.wxPPrimevalId = wxPPrimevalId;
            }

            public String getWxKPrimevalId() {
                return wxKPrimevalId;
            }

            public void setWxKPrimevalId(String wxKPrimevalId) {
                this.wxKPrimevalId = wxKPrimevalId;
            }

            public String getAdvertisingLink() {
                return advertisingLink;
            }

            public void setAdvertisingLink(String advertisingLink) {
                this.advertisingLink = advertisingLink;
            }

            public String getAdvertisingPicAddress() {
                return advertisingPicAddress;
            }

            public void setAdvertisingPicAddress(String advertisingPicAddress) {
                this.advertisingPicAddress = advertisingPicAddress;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCustId() {
                return custId;
            }

            public void setCustId(String custId) {
                this.custId = custId;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIsForced() {
                return isForced;
            }

            public void setIsForced(String isForced) {
                this.isForced = isForced;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getServiceTel() {
                return serviceTel;
            }

            public void setServiceTel(String serviceTel) {
                this.serviceTel = serviceTel;
            }

            public String getAdvertisingLinkType() {
                return advertisingLinkType;
            }

            public void setAdvertisingLinkType(String advertisingLinkType) {
                this.advertisingLinkType = advertisingLinkType;
            }

            public String getLinkId() {
                return linkId;
            }

            public void setLinkId(String linkId) {
                this.linkId = linkId;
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
