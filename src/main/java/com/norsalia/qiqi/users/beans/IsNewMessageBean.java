/*
 * Holds message-indicator data as four strings, among them isShow and messageCount, which readers
 * must parse or compare as text. Each method only reads or writes one field, with no checks or
 * conversion.
 */
package com.norsalia.qiqi.users.beans;

public class IsNewMessageBean {
	private String isShow ;
	private String oldUnreadTime;
	private String newsIcon;// 图标url 
	private String messageCount;
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getOldUnreadTime() {
		return oldUnreadTime;
	}
	public void setOldUnreadTime(String oldUnreadTime) {
		this.oldUnreadTime = oldUnreadTime;
	}
	public String getNewsIcon() {
		return newsIcon;
	}
	public void setNewsIcon(String newsIcon) {
		this.newsIcon = newsIcon;
	}
	public String getMessageCount() {
		return messageCount;
	}
	public void setMessageCount(String messageCount) {
		this.messageCount = messageCount;
	}
}
