/*
 * Holds one entry with a type sign, an add-or-reduce marker, a value, a description and an add
 * time, all as strings. Nothing here parses valu or applies addOrReduce to it, so any sign or
 * arithmetic is left to the reader.
 */
package com.norsalia.qiqi.users.beans;

public class JifenBean {
	private String typeSign;
	private String addOrReduce;
	private String valu;
	private String descr;
	private String addTime;
	public String getTypeSign() {
		return typeSign;
	}
	public void setTypeSign(String typeSign) {
		this.typeSign = typeSign;
	}
	public String getAddOrReduce() {
		return addOrReduce;
	}
	public void setAddOrReduce(String addOrReduce) {
		this.addOrReduce = addOrReduce;
	}
	public String getValu() {
		return valu;
	}
	public void setValu(String valu) {
		this.valu = valu;
	}
	public String getDescr() {
		return descr;
	}
	public void setDescr(String descr) {
		this.descr = descr;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
}
