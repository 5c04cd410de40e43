/*
 * Carries one user's profile. The outer class extends the package-level ResultBean and adds a
 * result field of the nested ResultInfoBean, whose fifteen String fields hold the profile values.
 * State lives only in plain fields, set and read through accessor pairs with no validation or
 * defaults, so every field starts null. Only ResultInfoBean is declared Serializable here.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class UserInfoResultBean extends ResultBean {
    /**
     * Typed as the nested ResultInfoBean, so getResult here hands back the profile object
     * directly.
     */
    private ResultInfoBean result;

    public ResultInfoBean getResult() {
        return result;
    }

    public void setResult(ResultInfoBean result) {
        this.result = result;
    }

    /**
     * Declares no serialVersionUID, so Java computes one from the class shape. Adding, removing or
     * retyping a field changes that value, and copies serialized before the change then fail to
     * load. Every field is a String, which keeps the whole object serializable.
     */
    public static class ResultInfoBean implements Serializable {
        private String account;
        private String autograph;
        private String birthday;
        private String headPortrait;
        private String inviteCode;
        /**
         * isMember, isOpenPdd and isOpenTbk are kept as text, so a check must compare strings
         * rather than booleans and must handle null before calling equals.
         */
        private String isMember;
        private String isOpenPdd;
        private String isOpenTbk;
        /**
         * memberEndTime and birthday are plain text with no date parsing here, so any comparison
         * or ordering has to parse them first.
         */
        private String memberEndTime;
        private String name;
        /**
         * Stored and returned exactly as set; this class does no hashing or masking.
         */
        private String password;
        private String qqId;
        private String sex;
        private String userKey;
        private String wechatId;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getIsMember() {
            return isMember;
        }

        public void setIsMember(String isMember) {
            this.isMember = isMember;
        }

        public String getIsOpenPdd() {
            return isOpenPdd;
        }

        public void setIsOpenPdd(String isOpenPdd) {
            this.isOpenPdd = isOpenPdd;
        }

        public String getIsOpenTbk() {
            return isOpenTbk;
        }

        public void setIsOpenTbk(String isOpenTbk) {
            this.isOpenTbk = isOpenTbk;
        }

        public String getMemberEndTime() {
            return memberEndTime;
        }

        public void setMemberEndTime(String memberEndTime) {
            this.memberEndTime = memberEndTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getUserKey() {
            return userKey;
        }

        public void setUserKey(String userKey) {
            this.userKey = userKey;
        }

        public String getWechatId() {
            return wechatId;
        }

        public void setWechatId(String wechatId) {
            this.wechatId = wechatId;
        }

    }
}
