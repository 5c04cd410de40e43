/*
 * Wraps a reply whose result holds myintegral as an int and a list of JifenBean entries; nothing
 * here sums the list into myintegral. Inside this class body, the nested ResultBean shadows the
 * parent class's simple name.
 */
package com.norsalia.qiqi.users.beans;

import java.util.List;

public class JifenResultBean extends com.norsalia.qiqi.users.beans.ResultBean {
	
	private ResultBean result;

	public ResultBean getResult() {
		return result;
	}

	public void setResult(ResultBean result) {
		this.result = result;
	}
		
	public static class ResultBean{
		private int myintegral;
		
		private List<JifenBean> list;

		public int getMyintegral() {
			return myintegral;
		}

		public void setMyintegral(int myintegral) {
			this.myintegral = myintegral;
		}

		public List<JifenBean> getList() {
			return list;
		}

		public void setList(List<JifenBean> list) {
			this.list = list;
		}
	}
}
