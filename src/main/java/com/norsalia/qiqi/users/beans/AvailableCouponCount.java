/*
 * Holds membership flags and two counts with no logic of its own.
 */
package com.norsalia.qiqi.users.beans;

//积分/优惠券 bean
public class AvailableCouponCount {
    
    /**
     * The three flags are Strings using "1" for yes and "2" for no, so compare with equals. A null
     * or any other value is neither yes nor no.
     */
    private String isMember;//是否开通会员 （1-是，2-否）
    private String isOpenMember;//当前城市是否开通会员（1-是，2-否）
    private String isCityOpenMember;//当前是否开通会员的城市（1-是，2-否）
    private int count2;//积分值的计数值

    /**
     * An unlabelled count kept apart from count2; both ints read 0 when unset.
     */
    private int count;

    public String getIsMember() {
        return isMember;
    }

    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    public String getIsOpenMember() {
        return isOpenMember;
    }

    public void setIsOpenMember(String isOpenMember) {
        this.isOpenMember = isOpenMember;
    }

    public String getIsCityOpenMember() {
        return isCityOpenMember;
    }

    public void setIsCityOpenMember(String isCityOpenMember) {
        this.isCityOpenMember = isCityOpenMember;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int count2) {
        this.count2 = count2;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
