/*
 * Reply holder whose result field is typed as CouponCountBean.Info, not as its own nested Info.
 */
package com.norsalia.qiqi.users.beans;

public class CouponBean {

	public String resultcode;
	public String resultdesc;
	public CouponCountBean.Info result;
	public static class Info {
		public String count;
	}
}
