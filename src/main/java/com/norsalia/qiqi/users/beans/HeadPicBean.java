/*
 * Serializable holder for one head-portrait string, read and written through its getter and
 * setter.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class HeadPicBean implements Serializable {
	private String headPortrait;

	public String getHeadPortrait() {
		return headPortrait;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}
	
}
