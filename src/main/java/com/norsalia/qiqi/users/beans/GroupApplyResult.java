/*
 * Extends ResultBean with a typed result carrying one refund amount, kept as a string; the getter
 * and setter only read and write that field.
 */
package com.norsalia.qiqi.users.beans;

public class GroupApplyResult extends ResultBean{
	private RefundAmountBean result;
	
	public GroupApplyResult() {
	}

	public RefundAmountBean getResult() {
		return result;
	}

	public void setResult(RefundAmountBean result) {
		this.result = result;
	}

	public static class RefundAmountBean{
		private String refundAmount;

		public String getRefundAmount() {
			return refundAmount;
		}

		public void setRefundAmount(String refundAmount) {
			this.refundAmount = refundAmount;
		}
	}
}
