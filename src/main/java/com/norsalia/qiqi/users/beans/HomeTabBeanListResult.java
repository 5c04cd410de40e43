/*
 * Wraps a reply whose result holds a count and a list of HomeTabBean entries; count is set on its
 * own and is not tied to the list's size here.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HomeTabBeanListResult extends ResultBean {
	private Bean result;

	public Bean getResult() {
		return result;
	}

	public void setResult(Bean result) {
		this.result = result;
	}

	public static class Bean{
		private int count;//服务器端总数量
		private List<HomeTabBean> list;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public List<HomeTabBean> getList() {
			return list;
		}

		public void setList(List<HomeTabBean> list) {
			this.list = list;
		}
		
	}

}
