/*
 * Holds a reply with a result code, a description and a poster URL in a nested Result.
 */
package com.norsalia.qiqi.users.beans;

public class GoodsPosterBean {

	public String resultcode;
	
	public String resultdesc;

	public Result result;
	
	public class Result{
		public String posterUrl;
		
	}
	
}
