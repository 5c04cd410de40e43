/*
 * Holds one collect flag as a string, set and read unchanged.
 */
package com.norsalia.qiqi.users.beans;

public class IsCollectResult {
	
	private String collect;

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}
	
}
