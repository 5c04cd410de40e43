/*
 * Holds one search result with a ShopListBean list, two GroupListBean lists and the isMoreWShop
 * int; each method only reads or writes one field.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HomeSearchResult {

	/**
	 * Kept as an int; nothing in this class ties it to the size of listW.
	 */
	private int isMoreWShop;
	
	private List<ShopListBean> listW;
	private List<GroupListBean> listT;
	private List<GroupListBean> listYX;
	public int getIsMoreWShop() {
		return isMoreWShop;
	}
	public void setIsMoreWShop(int isMoreWShop) {
		this.isMoreWShop = isMoreWShop;
	}
	public List<ShopListBean> getListW() {
		return listW;
	}
	public void setListW(List<ShopListBean> listW) {
		this.listW = listW;
	}
	public List<GroupListBean> getListT() {
		return listT;
	}
	public void setListT(List<GroupListBean> listT) {
		this.listT = listT;
	}
	public List<GroupListBean> getListYX() {
		return listYX;
	}
	public void setListYX(List<GroupListBean> listYX) {
		this.listYX = listYX;
	}
}
