/*
 * Describes one shop's detail data as a result payload. PShopDetailResult adds a PShopDetailBean
 * to ResultBean, and that bean combines shop facts, two sets of display switches with icon lists
 * and order counts, shop pictures and three PGoodsBean lists. Every method only reads or writes
 * one field, with no validation or copying. Location, status and count values are Strings, so any
 * numeric or boolean use needs parsing by the caller.
 */
package com.norsalia.qiqi.users.beans;

import java.util.ArrayList;
import java.util.List;

public class PShopDetailResult extends ResultBean {

	/**
	 * Null until setResult is called; check it before reading the shop fields.
	 */
	private PShopDetailBean result;

	public PShopDetailBean getResult() {
		return result;
	}

	public void setResult(PShopDetailBean result) {
		this.result = result;
	}

	public static class PShopDetailBean {
		private String logo;//	店铺图片
		private String shopName;//	店铺名称
		private String shopAddress;//	商家地址
		/**
		 * This saleCount is a String, while PGoodsBean keeps its own saleCount as an int, so
		 * convert before combining the two.
		 */
		private String saleCount;//	已售数量
		private String isCollection;//当前用户是否收藏该店铺
		/**
		 * Coordinates are Strings. Double.parseDouble throws NullPointerException on null and
		 * NumberFormatException on non-numeric text, so guard before using them as numbers.
		 */
		private String longitude;//经度
		private String latitude;//	纬度
		private String businessStatus;// 营业状态（true：营业；false：休息）
		private String collectionCount;// 收藏数量
		private String serviceTel;// 客服电话
		//是否显示当前用户，当前用户，0否，1是wIcons wOrderCount 当前用户头像 订单数量
		private int isShowW = 0;
		/**
		 * Null until set, unlike the int switch and count beside it, which start at 0. Nothing
		 * here ties the icon list size to the order count.
		 */
		private List<String> wIcons;
		private int wOrderCount = 0;
		//是否显示推荐人，0否，1是
		private int isShowT = 0;
		private List<String> tIcons;
		private int tOrderCount = 0;

		//商家图片
		private ArrayList<String> bussPics;

		/**
		 * Three separate lists, each null until its own setter is called, so check each one before
		 * iterating.
		 */
		private List<PGoodsBean> gatheringGoodsList;//	集约商品列表
		private List<PGoodsBean> recommendGoodsList;//	推荐商品列表
		private List<PGoodsBean> hotSellGoodsList;//	热卖商品列表

		public int getIsShowW() {
			return isShowW;
		}

		public void setIsShowW(int isShowW) {
			this.isShowW = isShowW;
		}

		/**
		 * These accessor names keep the lowercase letter after get or set, as in getwIcons and
		 * settIcons, so any caller that looks them up by name must use that exact spelling.
		 */
		public List<String> getwIcons() {
			return wIcons;
		}

		public void setwIcons(List<String> wIcons) {
			this.wIcons = wIcons;
		}

		public int getwOrderCount() {
			return wOrderCount;
		}

		public void setwOrderCount(int wOrderCount) {
			this.wOrderCount = wOrderCount;
		}

		public int getIsShowT() {
			return isShowT;
		}

		public void setIsShowT(int isShowT) {
			this.isShowT = isShowT;
		}

		public List<String> gettIcons() {
			return tIcons;
		}

		public void settIcons(List<String> tIcons) {
			this.tIcons = tIcons;
		}

		public int gettOrderCount() {
			return tOrderCount;
		}

		public void settOrderCount(int tOrderCount) {
			this.tOrderCount = tOrderCount;
		}

		public List<PGoodsBean> getGatheringGoodsList() {
			return gatheringGoodsList;
		}

		public void setGatheringGoodsList(List<PGoodsBean> gatheringGoodsList) {
			this.gatheringGoodsList = gatheringGoodsList;
		}

		public List<PGoodsBean> getRecommendGoodsList() {
			return recommendGoodsList;
		}

		public void setRecommendGoodsList(List<PGoodsBean> recommendGoodsList) {
			this.recommendGoodsList = recommendGoodsList;
		}

		public List<PGoodsBean> getHotSellGoodsList() {
			return hotSellGoodsList;
		}

		public void setHotSellGoodsList(List<PGoodsBean> hotSellGoodsList) {
			this.hotSellGoodsList = hotSellGoodsList;
		}

		public String getShopName() {
			return shopName;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public String getShopAddress() {
			return shopAddress;
		}

		public void setShopAddress(String shopAddress) {
			this.shopAddress = shopAddress;
		}

		public String getSaleCount() {
			return saleCount;
		}

		public void setSaleCount(String saleCount) {
			this.saleCount = saleCount;
		}

		public String getIsCollection() {
			return isCollection;
		}

		public void setIsCollection(String isCollection) {
			this.isCollection = isCollection;
		}

		public String getLongitude() {
			return longitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public String getLatitude() {
			return latitude;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public String getBusinessStatus() {
			return businessStatus;
		}

		public void setBusinessStatus(String businessStatus) {
			this.businessStatus = businessStatus;
		}

		public String getCollectionCount() {
			return collectionCount;
		}

		public void setCollectionCount(String collectionCount) {
			this.collectionCount = collectionCount;
		}

		public String getLogo() {
			return logo;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public String getServiceTel() {
			return serviceTel;
		}

		public void setServiceTel(String serviceTel) {
			this.serviceTel = serviceTel;
		}

		public ArrayList<String> getBussPics() {
			return bussPics;
		}

		/**
		 * Typed as ArrayList, so a plain List, such as one from List.of or Arrays.asList, cannot
		 * be passed without copying it into an ArrayList first.
		 */
		public void setBussPics(ArrayList<String> bussPics) {
			this.bussPics = bussPics;
		}
	}
}
