/*
 * Holds one goods name and review text pair as strings. It is Serializable with no
 * serialVersionUID declared, so the runtime computes one from the class's shape and adding fields
 * changes it.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class AppriseGoodsBean implements Serializable{

    private String descr;  //商品评价
    private String goodsName; //商品名称

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
