/*
 * City record that implements IndexableEntity so it can sit in that library's indexable list. The
 * library reads the index text through getFieldIndexBy and writes back through setFieldIndexBy and
 * setFieldPinyinIndexBy, so it shares the name and pinyin fields with the ordinary getters and
 * setters.
 */
package com.norsalia.qiqi.users.beans;

import me.yokeyword.indexablerv.IndexableEntity;

public class CityEntity implements IndexableEntity {
    private String adCode;
    private String cityName;
    /**
     * Ints, so both read 0 when never set.
     */
    private int isHotUse;
    private int isMain;
    /**
     * Defaults to false until setLocCity is called.
     */
    private boolean locCity;
    private String name;
    private String parentCity;
    private String pinyin;

    /**
     * The city list is indexed by the city name.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        // Writes the same name field that setName and getFieldIndexBy use, so these two setters
        // overwrite each other.
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // Same storage as setPinyin, so either call replaces the other's value.
        this.pinyin = pinyin;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getIsHotUse() {
        return isHotUse;
    }

    public void setIsHotUse(int isHotUse) {
        this.isHotUse = isHotUse;
    }

    public int getIsMain() {
        return isMain;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public boolean isLocCity() {
        return locCity;
    }

    public void setLocCity(boolean locCity) {
        this.locCity = locCity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCity() {
        return parentCity;
    }

    public void setParentCity(String parentCity) {
        this.parentCity = parentCity;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

}
