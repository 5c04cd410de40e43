/*
 * Describes one goods item, used in the shop detail and goods list results. Every method only gets
 * or sets one field, with no parsing or validation, so prices, quantities and flags come back as
 * the Strings that were set. It is Serializable, and all of its fields are Strings or ints, so an
 * instance can be written whole with Java serialization.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes it, and instances serialized earlier then fail to read with
 * InvalidClassException.
 */
public class PGoodsBean implements Serializable {

	/**
	 * Sits on each item rather than on a list wrapper; as an int it reads as 0 when unset.
	 */
	private int totalRecord;
	private String groupId;
	private String goodId;
	/**
	 * Prices are Strings and are never parsed here. new BigDecimal(getGroupPrice()) throws
	 * NullPointerException when the field is unset and NumberFormatException on non-numeric text.
	 */
	private String singlePrice;
	private String groupPrice;
	private String groupNumber;//	拼团人数
	private String quantity;
	private String surplusNumber;//剩余库存
	private String remainTime;//拼团剩余时间
	private String goodName;//商品名
	private String goodPicture;//商品图片
	private String saleType;
	private String deliveryType;
	private String isPickup;//是否可自提
	private String isIntegral;//是否可积分
	private String isCoupon;//是否可使用优惠券
	private String distance;//距离
	private String nickName;//团长
	/**
	 * A separate field from distance, with its own accessors; setting one leaves the other
	 * untouched.
	 */
	private String distince;
	/**
	 * As an int this reads as 0 when unset, while the other counts here are Strings that read as
	 * null.
	 */
	private int saleCount;//已售数量
	private String shareAmount;
	private String rebateRate;
	/**
	 * isSelect and the other is-fields are Strings. Compare with the literal first so that a null
	 * field yields false instead of throwing.
	 */
	private String isSelect;
	private String ratePrice;

	public String getSaleType() {
		return saleType;
	}

	public void setSaleType(String saleType) {
		this.saleType = saleType;
	}

	public String getIsPickup() {
		return isPickup;
	}

	public void setIsPickup(String isPickup) {
		this.isPickup = isPickup;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getIsIntegral() {
		return isIntegral;
	}

	public void setIsIntegral(String isIntegral) {
		this.isIntegral = isIntegral;
	}

	public String getIsCoupon() {
		return isCoupon;
	}

	public void setIsCoupon(String isCoupon) {
		this.isCoupon = isCoupon;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}

	public int getTotalRecord() {
		return totalRecord;
	}

	public void setTotalRecord(int totalRecord) {
		this.totalRecord = totalRecord;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGoodId() {
		return goodId;
	}

	public void setGoodId(String goodId) {
		this.goodId = goodId;
	}

	public String getSinglePrice() {
		return singlePrice;
	}

	public void setSinglePrice(String singlePrice) {
		this.singlePrice = singlePrice;
	}

	public String getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(String groupPrice) {
		this.groupPrice = groupPrice;
	}

	public String getGroupNumber() {
		return groupNumber;
	}

	public void setGroupNumber(String groupNumber) {
		this.groupNumber = groupNumber;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(String remainTime) {
		this.remainTime = remainTime;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getGoodPicture() {
		return goodPicture;
	}

	public void setGoodPicture(String goodPicture) {
		this.goodPicture = goodPicture;
	}

	public String getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public int getSaleCount() {
		return saleCount;
	}

	public void setSaleCount(int saleCount) {
		this.saleCount = saleCount;
	}

	public String getSurplusNumber() {
		return surplusNumber;
	}

	public void setSurplusNumber(String surplusNumber) {
		this.surplusNumber = surplusNumber;
	}

	public String getDistince() {
		return distince;
	}

	public void setDistince(String distince) {
		this.distince = distince;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRebateRate() {
		return rebateRate;
	}

	public void setRebateRate(String rebateRate) {
		this.rebateRate = rebateRate;
	}

	public String getRatePrice() {
		return ratePrice;
	}

	public void setRatePrice(String ratePrice) {
		this.ratePrice = ratePrice;
	}

	public String getShareAmount() {
		return shareAmount;
	}

	public void setShareAmount(String shareAmount) {
		this.shareAmount = shareAmount;
	}
}
