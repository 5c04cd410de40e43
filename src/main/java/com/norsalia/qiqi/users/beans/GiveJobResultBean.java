/*
 * Wraps one flat ResultBean under result and has no superclass. Its fields carry type codes and
 * names, pay and work-year bounds, poster details and counters. Inside this class the name
 * ResultBean means the nested class, which shadows the package-level one. Getters return exactly
 * what the setters stored, and nothing is parsed, converted or cross-checked. The only int fields
 * are isCollection and plCount, which read as zero when unset, while every other field is a String
 * that reads as null.
 */
package com.norsalia.qiqi.users.beans;

public class GiveJobResultBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * appTime is stored as text, and no date parsing happens here.
         */
        private String appTime;
        private String description;
        /**
         * firstType and secondType are two independent strings; nothing here checks that the
         * second belongs under the first.
         */
        private String firstType;
        /**
         * flName and flType are kept as given, like xlId, xlName and typeName, and no lookup ties
         * a name to its code.
         */
        private String flName;
        private String flType;
        private String headPortrait;
        /**
         * isCollection is an int, while isMySelf and isOfficial are strings, so the first is
         * tested by number and the others need a null check before equals.
         */
        private int isCollection;
        private String isMySelf;
        private String isOfficial;
        private String level;
        private String logo;
        /**
         * maxPay and minPay are text, so comparing them as strings orders by characters, not by
         * value: "9".compareTo("10") is positive because '9' comes after '1'. Parse them before
         * comparing.
         */
        private String maxPay;
        /**
         * maxWorkyear and minWorkyear form another text pair, and no rule here keeps the minimum
         * at or below the maximum.
         */
        private String maxWorkyear;
        private String minPay;
        private String minWorkyear;
        /**
         * money is a separate text field from the pay bounds, and nothing derives one from the
         * others.
         */
        private String money;
        private String name;
        private String nickName;
        /**
         * num is text, so a caller that wants a number must parse it and handle a null or
         * non-numeric value.
         */
        private String num;
        private String phone;
        /**
         * plCount is an int, so unlike the string fields it cannot be null; zero covers both a
         * real zero and an unset value.
         */
        private int plCount;
        private String secondType;
        private String sex;
        /**
         * squareId is a string identifier, so compare it with equals, not ==.
         */
        private String squareId;
        /**
         * status is free text, with no enforced set of values.
         */
        private String status;
        private String typeName;
        /**
         * workYear sits beside the minWorkyear and maxWorkyear bounds but is set separately, and
         * nothing here keeps it inside them.
         */
        private String workYear;
        private String xlId;
        private String xlName;

        public String getAppTime() {
            return appTime;
        }

        public void setAppTime(String appTime) {
            this.appTime = appTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getFirstType() {
            return firstType;
        }

        public void setFirstType(String firstType) {
            this.firstType = firstType;
        }

        public String getFlName() {
            return flName;
        }

        public void setFlName(String flName) {
            this.flName = flName;
        }

        public String getFlType() {
            return flType;
        }

        public void setFlType(String flType) {
            this.flType = flType;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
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

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getPlCount() {
            return plCount;
        }

        public void setPlCount(int plCount) {
            this.plCount = plCount;
        }

        public String getSecondType() {
            return secondType;
        }

        public void setSecondType(String secondType) {
            this.secondType = secondType;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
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
