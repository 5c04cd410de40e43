/*
 * Holds one job listing row as plain mutable state. Every field except rn is a String, and each
 * getter and setter reads or writes exactly one field with no checks or conversion. Nothing is set
 * at construction, so the String fields stay null and rn stays 0 until a setter or a reflective
 * mapper fills them.
 */
package com.norsalia.qiqi.users.beans;

public class JobListBean {
    private String name;
    private String age;
    private String workYear;
    private String headPortrait;
    private String auditTime;
    private String xlName;
    private String money;
    private String flName;
    private String sort;
    /**
     * The only field that is not a String. As a primitive int it reads 0 rather than null when
     * never set, so a stored 0 cannot be told apart from an unset value.
     */
    private int rn;
    private String typeName;
    private String squareId;
    private String isMySelf;
    /**
     * isTop and isMySelf are Strings rather than booleans, so callers must compare their text and
     * handle null themselves.
     */
    private String isTop;

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getIsMySelf() {
        return isMySelf;
    }

    public void setIsMySelf(String isMySelf) {
        this.isMySelf = isMySelf;
    }

    public String getSquareId() {
        return squareId;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public int getRn() {
        return rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getXlName() {
        return xlName;
    }

    public void setXlName(String xlName) {
        this.xlName = xlName;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFlName() {
        return flName;
    }

    public void setFlName(String flName) {
        this.flName = flName;
    }

    public String getSort() {
        return sort;
    }

    /**
     * sort is kept as text, so ordering rows by it numerically needs a parse in the caller.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }
}
