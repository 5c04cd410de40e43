/*
 * Wraps a reply whose result holds a count, an InfoBean and a list of HomeRecommendShopBean
 * entries. InfoBean carries lastCount, nextIndex and selectType beside the list. No method here
 * reads one field to set another, so nothing keeps count equal to the list size or advances
 * nextIndex.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class HomeRecommendShopListResult extends ResultBean{
	private HomeRecommentShopResult result;

	public HomeRecommentShopResult getResult() {
		return result;
	}

	public void setResult(HomeRecommentShopResult result) {
		this.result = result;
	}

	public static class HomeRecommentShopResult{
		private int count;
		private InfoBean info;
		private List<HomeRecommendShopBean> list;
		
		public int getCount() {
			return count;
		}

		public void setCount(int count) {
			this.count = count;
		}

		public InfoBean getInfo() {
			return info;
		}

		public void setInfo(InfoBean info) {
			this.info = info;
		}

		public List<HomeRecommendShopBean> getList() {
			return list;
		}

		public void setList(List<HomeRecommendShopBean> list) {
			this.list = list;
		}

		/**
		 * Static nested like its outer result, so it can be built without either enclosing
		 * instance.
		 */
		public static class InfoBean{
			private int lastCount;
			private int nextIndex;
			private String selectType;
			public int getLastCount() {
				return lastCount;
			}
			public void setLastCount(int lastCount) {
				this.lastCount = lastCount;
			}
			public int getNextIndex() {
				return nextIndex;
			}
			public void setNextIndex(int nextIndex) {
				this.nextIndex = nextIndex;
			}
			public String getSelectType() {
				return selectType;
			}
			public void setSelectType(String selectType) {
				this.selectType = selectType;
			}
		}
	}
	
}
