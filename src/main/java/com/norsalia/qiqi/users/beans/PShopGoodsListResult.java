/*
 * Wraps one page of goods: a count plus a list of PGoodsBean items. Both are set independently.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class PShopGoodsListResult extends ResultBean {

	private GoodsListResultBean result;

	public GoodsListResultBean getResult() {
		return result;
	}

	public void setResult(GoodsListResultBean result) {
		this.result = result;
	}

	public static class GoodsListResultBean {
		private int count;
		/**
		 * Not derived from count, so list.size() and getCount can differ; the list is null until
		 * set.
		 */
		private List<PGoodsBean> list;

		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public List<PGoodsBean> getList() {
			return list;
		}

		public void setList(List<PGoodsBean> list) {
			this.list = list;
		}
	}
}
