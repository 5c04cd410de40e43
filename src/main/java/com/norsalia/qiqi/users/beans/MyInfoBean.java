/*
 * Carries the current user's profile as a result payload: MyInfoBean adds one UserBean to what
 * ResultBean supplies, and UserBean is a flat holder of counts, flags, amounts and contact fields.
 * Neither class computes anything, and every method only reads or writes one field, so values come
 * back exactly as they were set. Most fields are Strings, including those named as counts, amounts
 * and flags, so callers must parse or compare them themselves. Only collectCount, eveluateCount
 * and isLook are ints.
 */
package com.norsalia.qiqi.users.beans;

public class MyInfoBean extends ResultBean{
	/**
	 * Stays null until setResult is called, so callers must check getResult before reading any
	 * UserBean field.
	 */
	private UserBean result;

	public UserBean getResult() {
		return result;
	}

	public void setResult(UserBean result) {
		this.result = result;
	}


	/**
	 * Static nested, so it can be created on its own without a MyInfoBean instance and keeps no
	 * reference back to the wrapper.
	 */
	public static class UserBean {
		private String name;  //用户昵称
		private String headPortrait; //用户头像
		/**
		 * These int fields default to 0, so a value that was never set reads the same as a real
		 * zero.
		 */
		private int collectCount; //用户收藏店铺数量
		private int eveluateCount; //待评价的订单数量
		private int isLook; //是否有未处理的申请
		private String serviceTel; //客服电话
		private String canModifyCode;
		/**
		 * Despite their numeric names these are Strings, null until set. Integer.parseInt throws
		 * NumberFormatException on null or non-numeric text, so guard before converting.
		 */
		private String couponCount;
		private String couponIsLook;
		private String integralCount;
		private String talkCount;
		private String account;
		private String amount;
		private String fansComm;
		private String fansNum;
		private String fansAmount;
		private String accountAmount;

		/**
		 * These flags are Strings, not booleans. Calling equals on an unset one throws
		 * NullPointerException, so put the literal first, as in "true".equals(getIsMember()),
		 * which yields false when the field is null.
		 */
		private String isShopenter;
		private String isRiderenter;
		private String isCustenter;
		private String isOpenMember;
		private String isMember;

		private String isPromoter;//是否推广会员-false：非；true：是

		/**
		 * Kept as a plain String; no date format is checked or parsed here.
		 */
		private String memberEndTime;

		/**
		 * Initialised non-null, so getInviteCode returns a String until setInviteCode is
		 * explicitly given null.
		 */
		private String inviteCode = "";//邀请码

		private String allMake;//个人当前可提现金额

		private String isFans;      //是否是分销商-false：不是；ture：是
		private String gradeName;   //分销商等级名称
		private String fansGrade;     //分销商等级ID


		public String getIsOpenMember() {
			return isOpenMember;
		}

		public void setIsOpenMember(String isOpenMember) {
			this.isOpenMember = isOpenMember;
		}

		public String getIsMember() {
			return isMember;
		}

		public void setIsMember(String isMember) {
			this.isMember = isMember;
		}

		public String getMemberEndTime() {
			return memberEndTime;
		}

		public void setMemberEndTime(String memberEndTime) {
			this.memberEndTime = memberEndTime;
		}

		public String getInviteCode() {
			return inviteCode;
		}

		public void setInviteCode(String inviteCode) {
			this.inviteCode = inviteCode;
		}

		public String getIsPromoter() {
			return isPromoter;
		}

		public void setIsPromoter(String isPromoter) {
			this.isPromoter = isPromoter;
		}

		public String getGradeName() {
			return gradeName;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}

		public String getIsFans() {
			return isFans;
		}

		public void setIsFans(String isFans) {
			this.isFans = isFans;
		}

		public String getFansGrade() {
			return fansGrade;
		}

		public void setFansGrade(String fansGrade) {
			this.fansGrade = fansGrade;
		}

		public String getFansComm() {
			return fansComm;
		}

		public void setFansComm(String fansComm) {
			this.fansComm = fansComm;
		}

		public String getFansNum() {
			return fansNum;
		}

		public void setFansNum(String fansNum) {
			this.fansNum = fansNum;
		}

		public String getAllMake() {
			return allMake;
		}

		public void setAllMake(String allMake) {
			this.allMake = allMake;
		}

		public String getFansAmount() {
			return fansAmount;
		}

		public void setFansAmount(String fansAmount) {
			this.fansAmount = fansAmount;
		}

		public String getAccountAmount() {
			return accountAmount;
		}

		public void setAccountAmount(String accountAmount) {
			this.accountAmount = accountAmount;
		}



		public String getAccount() {
			return account;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getIsShopenter() {
			return isShopenter;
		}

		public void setIsShopenter(String isShopenter) {
			this.isShopenter = isShopenter;
		}

		public String getIsRiderenter() {
			return isRiderenter;
		}

		public void setIsRiderenter(String isRiderenter) {
			this.isRiderenter = isRiderenter;
		}

		public String getIsCustenter() {
			return isCustenter;
		}

		public void setIsCustenter(String isCustenter) {
			this.isCustenter = isCustenter;
		}

		public String getCouponCount() {
			return couponCount;
		}

		public void setCouponCount(String couponCount) {
			this.couponCount = couponCount;
		}

		public String getCouponIsLook() {
			return couponIsLook;
		}

		public void setCouponIsLook(String couponIsLook) {
			this.couponIsLook = couponIsLook;
		}

		public String getIntegralCount() {
			return integralCount;
		}

		public void setIntegralCount(String integralCount) {
			this.integralCount = integralCount;
		}

		public String getTalkCount() {
			return talkCount;
		}

		public void setTalkCount(String talkCount) {
			this.talkCount = talkCount;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getHeadPortrait() {
			return headPortrait;
		}

		public void setHeadPortrait(String headPortrait) {
			this.headPortrait = headPortrait;
		}

		public int getCollectCount() {
			return collectCount;
		}

		public void setCollectCount(int collectCount) {
			this.collectCount = collectCount;
		}

		public int getEveluateCount() {
			return eveluateCount;
		}

		public void setEveluateCount(int eveluateCount) {
			this.eveluateCount = eveluateCount;
		}

		/**
		 * Unlike the other is-accessors this returns an int, so callers test it numerically rather
		 * than with equals.
		 */
		public int getIsLook() {
			return isLook;
		}

		public void setIsLook(int isLook) {
			this.isLook = isLook;
		}

		public String getServiceTel() {
			return serviceTel;
		}

		public void setServiceTel(String serviceTel) {
			this.serviceTel = serviceTel;
		}

		public String getCanModifyCode() {
			return canModifyCode;
		}

		public void setCanModifyCode(String canModifyCode) {
			this.canModifyCode = canModifyCode;
		}
	}
}
