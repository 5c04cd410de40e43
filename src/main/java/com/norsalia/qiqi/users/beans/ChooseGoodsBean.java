/*
 * Plain holder for one selectable goods entry: an identifier, a special-item flag, a name and a
 * price, all kept as strings.
 */
package com.norsalia.qiqi.users.beans;

public class ChooseGoodsBean {
    private String goodsId;
    private String isSpecial;
    private String name;
    /**
     * Kept as text; nothing here parses or checks it, so code doing arithmetic on it must handle
     * null or malformed values.
     */
    private String price;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(String isSpecial) {
        this.isSpecial = isSpecial;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

}
