/*
 * Goods line passed between Android components as a Parcelable. The whole bean is written to the
 * parcel as one JSON string with fastjson and rebuilt from that string by CREATOR, so the write
 * and read sides must keep the same single-string format. Every field is a string.
 */
package com.norsalia.qiqi.users.beans;

import android.os.Parcelable;
import android.os.Parcel;
import com.alibaba.fastjson.JSON;

public class CommitGoodsBean implements Parcelable {
    private String goodId;
    /**
     * The count is text, so arithmetic on it needs parsing first.
     */
    private String goodNumber;
    private String goodOriginalPrice;
    private String goodPrice;
    private String goodsName;
    private String isDiscount;
    private String limitedNumber;
    private String skuAttributes;
    private String skuId;

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The bean crosses a Bundle as its JSON text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // fastjson builds the text from the public getters, so a field without a getter is not
        // carried across; flags is not used.
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<CommitGoodsBean> CREATOR = new Creator<CommitGoodsBean>() {
        @Override
        public CommitGoodsBean createFromParcel(Parcel in) {
            // Reads back exactly the one string written above and fills a new bean through its
            // setters, so a field with a getter but no setter would come back null.
            return JSON.parseObject(in.readString(), CommitGoodsBean.class);
        }

        @Override
        public CommitGoodsBean[] newArray(int size) {
            // Array factory required by the Parcelable contract; every slot starts null.
            return new CommitGoodsBean[size];
        }
    };

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodNumber() {
        return goodNumber;
    }

    public void setGoodNumber(String goodNumber) {
        this.goodNumber = goodNumber;
    }

    public String getGoodOriginalPrice() {
        return goodOriginalPrice;
    }

    public void setGoodOriginalPrice(String goodOriginalPrice) {
        this.goodOriginalPrice = goodOriginalPrice;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getLimitedNumber() {
        return limitedNumber;
    }

    public void setLimitedNumber(String limitedNumber) {
        this.limitedNumber = limitedNumber;
    }

    public String getSkuAttributes() {
        return skuAttributes;
    }

    public void setSkuAttributes(String skuAttributes) {
        this.skuAttributes = skuAttributes;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

}
