/*
 * Models a response whose only field is a nested result object carrying thirty properties of one
 * entry, among them min and max pay and work-year pairs, a typeId with a typeName and a typeList
 * of JobTypeBean, and several profile fields. Unlike several sibling beans the outer class extends
 * nothing, so it has no fields beyond result. Every property is a plain stored value, and none is
 * computed from another.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class ApplyJobResultbean {
    /**
     * Null until set; callers reach every entry property through this object, so a response
     * without it leaves nothing to read.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * All thirty fields are strings except isCollection, an int, and typeList, a list.
     */
    public static class ResultBean {
        private String addTime;
        /**
         * age and birthYear are stored separately; nothing here derives one from the other or
         * checks that they agree.
         */
        private String age;
        private String birthYear;
        private String description;
        private String headPortrait;
        /**
         * Held apart from headPortrait; the two are set and read independently.
         */
        private String headPortrait1;
        /**
         * The only int field; it reads 0 when never set, the same as an explicit 0.
         */
        private int isCollection;
        /**
         * isMySelf and isOfficial are text flags, so compare their string values; unset they are
         * null.
         */
        private String isMySelf;
        private String isOfficial;
        private String level;
        private String logo;
        /**
         * Pay bounds are text and nothing checks that minPay is not above maxPay, so parse and
         * compare them before relying on the range.
         */
        private String maxPay;
        /**
         * Work-year bounds are likewise unchecked strings, independent of the single workYear
         * field below.
         */
        private String maxWorkyear;
        private String minPay;
        private String minWorkyear;
        private String money;
        private String name;
        /**
         * nickName is separate from name; each keeps whatever was last set.
         */
        private String nickName;
        private String phone;
        private String plCount;
        private String sex;
        /**
         * Kept apart from sex and set on its own.
         */
        private String sex1;
        private String squareId;
        private String status;
        private String typeId;
        /**
         * setTypeList keeps the caller's list itself rather than a copy, and getTypeList hands
         * back that same list, so changes through either side are shared.
         */
        private List<JobTypeBean> typeList;
        /**
         * typeName is not looked up from typeId or typeList; all three are set independently.
         */
        private String typeName;
        private String workYear;
        private String xlId;
        /**
         * xlId and xlName are set independently; nothing ties the name to the id.
         */
        private String xlName;

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthYear() {
            return birthYear;
        }

        public void setBirthYear(String birthYear) {
            this.birthYear = birthYear;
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

        public String getHeadPortrait1() {
            return headPortrait1;
        }

        public void setHeadPortrait1(String headPortrait1) {
            this.headPortrait1 = headPortrait1;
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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getMaxPay() {
            return maxPay;
        }

        public void setMaxPay(String maxPay) {
            this.maxPay = maxPay;
        }

        public String getMaxWorkyear() {
            return maxWorkyear;
        }

        public void setMaxWorkyear(String maxWorkyear) {
            this.maxWorkyear = maxWorkyear;
        }

        public String getMinPay() {
            return minPay;
        }

        public void setMinPay(String minPay) {
            this.minPay = minPay;
        }

        public String getMinWorkyear() {
            return minWorkyear;
        }

        public void setMinWorkyear(String minWorkyear) {
            this.minWorkyear = minWorkyear;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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

        public String getPlCount() {
            return plCount;
        }

        public void setPlCount(String plCount) {
            this.plCount = plCount;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSex1() {
            return sex1;
        }

        public void setSex1(String sex1) {
            this.sex1 = sex1;
        }

        public String getSquareId() {
            return squareId;
        }

        public void setSquareId(String squareId) {
            this.squareId = squareId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTypeId() {
            return typeId;
        }

        public void setTypeId(String typeId) {
            this.typeId = typeId;
        }

        public List<JobTypeBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<JobTypeBean> typeList) {
            this.typeList = typeList;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getWorkYear() {
            return workYear;
        }

        public void setWorkYear(String workYear) {
            this.workYear = workYear;
        }

        public String getXlId() {
            return xlId;
        }

        public void setXlId(String xlId) {
            this.xlId = xlId;
        }

        public String getXlName() {
            return xlName;
        }

        public void setXlName(String xlName) {
            this.xlName = xlName;
        }

    }
}
