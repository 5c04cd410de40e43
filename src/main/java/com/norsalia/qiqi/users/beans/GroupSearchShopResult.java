/*
 * Wraps a search reply whose result holds two separate lists of GroupListBean entries. Inside the
 * class body, the simple name ResultBean means the nested type, not the parent class named in the
 * extends clause.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class GroupSearchShopResult extends com.norsalia.qiqi.users.beans.ResultBean {
	
	private ResultBean result;
	
	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}

	public static class ResultBean{
		private List<GroupListBean> oneList;
		private List<GroupListBean> twoList;
		public List<GroupListBean> getOneList() {
			return oneList;
		}
		public void setOneList(List<GroupListBean> oneList) {
			this.oneList = oneList;
		}
		public List<GroupListBean> getTwoList() {
			return twoList;
		}
		public void setTwoList(List<GroupListBean> twoList) {
			this.twoList = twoList;
		}
	}
}
