/*
 * Holds one goods line of a set meal as five String fields; quantity and price are text too, so
 * arithmetic needs parsing first.
 */
package com.norsalia.qiqi.users.beans;

public class TaoCanBean {


    /**
     * gName : 圣女果
     * goodsCount : 66
     * gPrice : 55
     * goodsId : 1001
     * unit : 份
     */

    private String gName;
    private String goodsCount;
    private String gPrice;
    private String goodsId;
    private String unit;

    /**
     * The lowercase g after get keeps the derived bean property name as gName, and likewise gPrice
     * below, matching the field names.
     */
    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getgPrice() {
        return gPrice;
    }

    public void setgPrice(String gPrice) {
        this.gPrice = gPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
