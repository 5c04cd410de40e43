/*
 * Serializable entry with an id, a name, a type and two counts, plus an isCheck flag that starts
 * false.
 */
package com.norsalia.qiqi.users.beans;

import java.io.Serializable;

public class JobBean implements Serializable {
	
	private String id;
	/**
	 * secondCvCount is a string while secondPostCount is an int, so the two counts are read and
	 * compared differently.
	 */
	private String secondCvCount;
	private String secondName;
	private int secondPostCount;
	private String secondType;
	
	/**
	 * isCheck changes only through setCheck; as a plain non-transient field, it is included when
	 * the bean is serialized.
	 */
	private boolean isCheck = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSecondCvCount() {
		return secondCvCount;
	}

	public void setSecondCvCount(String secondCvCount) {
		this.secondCvCount = secondCvCount;
	}

	public String getSecondName() {
		return secondName;
	}

	public void setSecondName(String secondName) {
		this.secondName = secondName;
	}

	public int getSecondPostCount() {
		return secondPostCount;
	}

	public void setSecondPostCount(int secondPostCount) {
		this.secondPostCount = secondPostCount;
	}

	public String getSecondType() {
		return secondType;
	}

	public void setSecondType(String secondType) {
		this.secondType = secondType;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	
	
}
