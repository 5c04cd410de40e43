/*
 * Holds one entry as a mutable bean with sixteen fields, fourteen String and two int, each reached
 * through a plain getter and setter that neither checks nor converts the value.
 */
package com.norsalia.qiqi.users.beans;

/**
 * Unlike ShopListBean it does not implement Serializable, so it cannot be written with Java object
 * serialization or passed where Serializable is required.
 */
public class ShunfengcheBean {
    private String squareId;

    /**
     * distance, hour, week and sitNum stay text even where they look numeric, so parse them before
     * doing arithmetic.
     */
    private String distance;

    private String destination;

    private String accountId;

    private String week;

    private String becity;

    private String hour;

    private String headPortrait;

    private String id;

    /**
     * allCount and rn are primitive ints, so an unset value reads as 0 rather than null, and
     * callers cannot tell a missing value from a real zero.
     */
    private int allCount;

    private int rn;

    private String sitNum;

    /**
     * isRepeat, isTop and isMySelf are String flags; compare their text and handle null, which
     * they hold until set.
     */
    private String isRepeat;
    private String showEndTime;
    private String isTop;

    private String isMySelf;

    public String getAccountId ()
    {
        return accountId;
    }

    public void setAccountId (String accountId)
    {
        this.accountId = accountId;
    }

    public int getAllCount ()
    {
        return allCount;
    }

    public void setAllCount (int allCount)
    {
        this.allCount = allCount;
    }

    public String getBecity ()
    {
        return becity;
    }

    public void setBecity (String becity)
    {
        this.becity = becity;
    }

    public String getDestination ()
    {
        return destination;
    }

    public void setDestination (String destination)
    {
        this.destination = destination;
    }

    public String getDistance ()
    {
        return distance;
    }

    public void setDistance (String distance)
    {
        this.distance = distance;
    }

    public String getHeadPortrait ()
    {
        return headPortrait;
    }

    public void setHeadPortrait (String headPortrait)
    {
        this.headPortrait = headPortrait;
    }

    public String getHour ()
    {
        return hour;
    }

    public void setHour (String hour)
    {
        this.hour = hour;
    }

    public String getId ()
    {
        return id;
    }

    public void setId (String id)
    {
        this.id = id;
    }

    public String getIsMySelf ()
    {
        return isMySelf;
    }

    public void setIsMySelf (String isMySelf)
    {
        this.isMySelf = isMySelf;
    }

    public String getIsRepeat ()
    {
        return isRepeat;
    }

    public void setIsRepeat (String isRepeat)
    {
        this.isRepeat = isRepeat;
    }

    public int getRn ()
    {
        return rn;
    }

    public void setRn (int rn)
    {
        this.rn = rn;
    }

    public String getSitNum ()
    {
        return sitNum;
    }

    public void setSitNum (String sitNum)
    {
        this.sitNum = sitNum;
    }

    public String getSquareId ()
    {
        return squareId;
    }

    public void setSquareId (String squareId)
    {
        this.squareId = squareId;
    }

    public String getWeek ()
    {
        return week;
    }

    public void setWeek (String week)
    {
        this.week = week;
    }

    public String getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(String showEndTime) {
        this.showEndTime = showEndTime;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

}
