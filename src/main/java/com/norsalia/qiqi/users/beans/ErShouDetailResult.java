/*
 * Wraps a single ErShouDetailBean under result and has no superclass. The detail bean gathers an
 * item's text fields and poster fields such as nickName, headPortrait, sex and level. Getters
 * return exactly what the setters stored, with no parsing, conversion or cross-checks. Unset
 * String fields read back as null.
 */
package com.norsalia.qiqi.users.beans;

public class ErShouDetailResult {
    private ErShouDetailBean result;

    public ErShouDetailBean getResult() {
        return result;
    }

    public void setResult(ErShouDetailBean result) {
        this.result = result;
    }

    /**
     * This is a static nested class, so it can be built and filled without an ErShouDetailResult
     * instance.
     */
    public static class ErShouDetailBean {
        /**
         * appTime is text, and nothing here parses it as a time.
         */
        private String appTime;
        /**
         * buyPrice and price are separate text fields, and nothing here relates or compares them.
         */
        private String buyPrice;
        private String description;
        private String headPortrait;
        /**
         * id is a string, so ids must be compared with equals, not ==.
         */
        private String id;
        /**
         * isCollection is an int, while the similar flags isMySelf and isOfficial are strings.
         * They must be tested differently: isCollection by number, the others by string
         * comparison, which needs a null check first.
         */
        private int isCollection;
        private String isMySelf;
        private String isOfficial;
        /**
         * level is text, and nothing here checks its range.
         */
        private String level;
        private String name;
        private String nickName;
        private String phone;
        /**
         * picture and sharePicture are independent strings, so setting one leaves the other
         * unchanged.
         */
        private String picture;
        /**
         * plCount is an int, so its getter cannot signal absence; zero covers both a real zero
         * count and a count that was never set.
         */
        private int plCount;
        private String price;
        private String sex;
        private String sharePicture;
        /**
         * status is free text, and no set of allowed values is enforced here.
         */
        private String status;
        private String title;

        public String getAppTime() {
            return appTime;
        }

        public void setAppTime(String appTime) {
            this.appTime = appTime;
        }

        public String getBuyPrice() {
            return buyPrice;
        }

        public void setBuyPrice(String buyPrice) {
            this.buyPrice = buyPrice;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsMySelf() {
            return isMySelf;
        }

        public void setIsMySelf(String isMySelf) {
            this.isMySelf = isMySelf;
        }

        public String getIsOfficial() {
            return isOfficial;
        }

        public void setIsOfficial(String isOfficial) {
            this.isOfficial = isOfficial;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getPlCount() {
            return plCount;
        }

        public void setPlCount(int plCount) {
            this.plCount = plCount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSharePicture() {
            return sharePicture;
        }

        public void setSharePicture(String sharePicture) {
            this.sharePicture = sharePicture;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
