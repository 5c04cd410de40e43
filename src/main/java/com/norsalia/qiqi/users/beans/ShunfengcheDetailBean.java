/*
 * Mutable holder for the details of one listing: times, cities, description, publisher profile,
 * phone, status, sitNum, squareId and two int fields, each with a plain getter and setter that
 * store values unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class ShunfengcheDetailBean {
    /**
     * appTime and goTime are plain strings with no format fixed here, so any ordering or
     * comparison must parse them first.
     */
    private String appTime;
    private String becity;
    private String description;
    private String destination;
    private String goTime;
    private String headPortrait;
    private String id;
    /**
     * isCollection and plCount are ints that default to 0 when unset, while isMySelf and
     * isOfficial are Strings that start as null, so each kind needs its own check.
     */
    private int isCollection;
    private String isMySelf;
    private String isOfficial;
    private String level;
    private String nickName;
    /**
     * phone is kept as a String, so leading zeros and symbols such as + survive, and nothing here
     * validates its format.
     */
    private String phone;
    private int plCount;
    private String sex;
    /**
     * sitNum is text; parse it before numeric use, e.g. Integer.parseInt("3") gives 3, while a
     * null or empty value throws NumberFormatException.
     */
    private String sitNum;
    private String squareId;
    /**
     * status is a String with no set of allowed values in this class; any value is stored as
     * given.
     */
    private String status;

    public String getAppTime() {
        return appTime;
    }

    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }

    public String getBecity() {
        return becity;
    }

    public void setBecity(String becity) {
        this.becity = becity;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getGoTime() {
        return goTime;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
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

    public int getPlCount() {
        return plCount;
    }

    public void setPlCount(int plCount) {
        this.plCount = plCount;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSitNum() {
        return sitNum;
    }

    public void setSitNum(String sitNum) {
        this.sitNum = sitNum;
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

}
