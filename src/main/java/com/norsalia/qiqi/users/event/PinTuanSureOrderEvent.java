/*
 * Bundles one group-buy choice: the buy type, the chosen SKU id, its price and display name as
 * strings, whether the group buy is open, and the quantity. Every field has a getter and a setter,
 * so a receiver may change the instance after it is built. The declared defaults of false and 1
 * never survive, because the only constructor assigns every field.
 */
package com.norsalia.qiqi.users.event;

import com.norsalia.qiqi.users.beans.enumbeens.PinTuanBuyType;

/**
 * 拼团确认页面的event
 */

public class PinTuanSureOrderEvent {
    //买法
    private PinTuanBuyType buyType;
    //规格价格
    private String skuPrice;
    //商品已经选择的规格名称
    private String choosedSkuStrs;
    //商品是否在拼团中
    private boolean isOpen = false;
    //拼团规格id
    private String skuId;
    //拼团商品的数量
    private int goodsNumber = 1;

    /**
     * The argument order differs from the field order: skuId comes second and skuPrice fourth,
     * both as strings. Callers must therefore follow this signature, or the two values will be
     * swapped silently.
     */
    public PinTuanSureOrderEvent(PinTuanBuyType buyType, String skuId, String choosedSkuStrs, String skuPrice, boolean isOpen, int goodsNumber) {
        this.buyType = buyType;
        this.choosedSkuStrs = choosedSkuStrs;
        this.isOpen = isOpen;
        this.skuPrice = skuPrice;
        this.goodsNumber = goodsNumber;
        this.skuId = skuId;
    }

    public PinTuanBuyType getBuyType() {
        return buyType;
    }

    public void setBuyType(PinTuanBuyType buyType) {
        this.buyType = buyType;
    }

    public String getChoosedSkuStrs() {
        return choosedSkuStrs;
    }

    public void setChoosedSkuStrs(String choosedSkuStrs) {
        this.choosedSkuStrs = choosedSkuStrs;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
}
