/*
 * Holds the detail of one house record under a single result object, with descriptive text,
 * latitude and longitude strings, owner contact fields, price values and a pzList of PzBean
 * icon-and-label pairs. Unlike HomeDataBean1 and HotWordsResult, it extends nothing, so the outer
 * object has only its result field. Every field except isCollection is a String. Accessors just
 * read or replace fields, with no parsing and no checks between them.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

/**
 * Callers must go through getResult, which returns null until setResult is called.
 */
public class HouseDetailBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Distinct from the package-level ResultBean; inside HouseDetailBean the simple name
     * ResultBean means this nested class.
     */
    public static class ResultBean {
        private String appTime;
        private String area;
        /**
         * avgPrice is stored, not computed from price or area; if the values disagree, the class
         * keeps both as given.
         */
        private String avgPrice;
        private String cqName;
        private String description;
        private String fitUp;
        private String hall;
        private String headPortrait;
        private String id;
        /**
         * The only int field, so it defaults to 0 when never set and an unset value cannot be told
         * apart from an explicit 0, unlike the String fields, which stay null when unset.
         */
        private int isCollection;
        /**
         * Flags such as isLift, isMySelf, isOfficial and isParking are Strings; compare them as
         * text and allow for null, since nothing here converts them to booleans.
         */
        private String isLift;
        private String isMySelf;
        private String isOfficial;
        private String isParking;
        /**
         * Coordinates are text; a caller using them for a map or for distance must parse both and
         * handle null or malformed values, since nothing here checks a range such as -90 to 90.
         */
        private String latitude;
        private String ldName;
        private String level;
        private String longitude;
        private String name;
        private String nickName;
        private String orientation;
        private String phone;
        private String picture;
        private String price;
        /**
         * Holds PzBean entries; it is null until set, and the setter keeps the caller's list
         * reference rather than a copy.
         */
        private List<PzBean> pzList;
        private String rightYear;
        private String sex;
        /**
         * picture, sharePicture and headPortrait are three separate image values; none falls back
         * to another when null.
         */
        private String sharePicture;
        /**
         * Free text; no allowed set of status values is enforced here.
         */
        private String status;
        private String storey;
        private String title;
        private String typeName;
        private String yqName;

        public String getAppTime() {
            return appTime;
        }

        public void setAppTime(String appTime) {
            this.appTime = appTime;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAvgPrice() {
            return avgPrice;
        }

        public void setAvgPrice(String avgPrice) {
            this.avgPrice = avgPrice;
        }

        public String getCqName() {
            return cqName;
        }

        public void setCqName(String cqName) {
            this.cqName = cqName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFitUp() {
            return fitUp;
        }

        public void setFitUp(String fitUp) {
            this.fitUp = fitUp;
        }

        public String getHall() {
            return hall;
        }

        public void setHall(String hall) {
            this.hall = hall;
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

        /**
         * Accepts any int; no range check limits it to particular values such as 0 or 1.
         */
        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public String getIsLift() {
            return isLift;
        }

        public void setIsLift(String isLift) {
            this.isLift = isLift;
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

        public String getIsParking() {
            return isParking;
        }

        public void setIsParking(String isParking) {
            this.isParking = isParking;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLdName() {
            return ldName;
        }

        public void setLdName(String ldName) {
            this.ldName = ldName;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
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

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the stored list itself, so edits made by the caller change this object's data.
         */
        public List<PzBean> getPzList() {
            return pzList;
        }

        public void setPzList(List<PzBean> pzList) {
            this.pzList = pzList;
        }

        public String getRightYear() {
            return rightYear;
        }

        public void setRightYear(String rightYear) {
            this.rightYear = rightYear;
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

        public String getStorey() {
            return storey;
        }

        public void setStorey(String storey) {
            this.storey = storey;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getYqName() {
            return yqName;
        }

        public void setYqName(String yqName) {
            this.yqName = yqName;
        }

        /**
         * One entry of pzList, made of an icon value and its label typeNamePz; both are plain text
         * with no link enforced between them.
         */
        public static class PzBean {
            private String icon;
            private String typeNamePz;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getTypeNamePz() {
                return typeNamePz;
            }

            public void setTypeNamePz(String typeNamePz) {
                this.typeNamePz = typeNamePz;
            }

        }
    }
}
