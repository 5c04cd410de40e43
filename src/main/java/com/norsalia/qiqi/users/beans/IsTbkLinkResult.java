/*
 * Extends ResultBean with a result holding one isTbkPopup string that starts non-null, so
 * getIsTbkPopup returns non-null until it is set to null.
 */
package com.norsalia.qiqi.users.beans;

public class IsTbkLinkResult extends ResultBean{
	private IsTbkBean result;

	public IsTbkBean getResult() {
		return result;
	}

	public void setResult(IsTbkBean result) {
		this.result = result;
	}
	
	public static class IsTbkBean{
		private String isTbkPopup = "";

		public String getIsTbkPopup() {
			return isTbkPopup;
		}

		public void setIsTbkPopup(String isTbkPopup) {
			this.isTbkPopup = isTbkPopup;
		}
	}
}
