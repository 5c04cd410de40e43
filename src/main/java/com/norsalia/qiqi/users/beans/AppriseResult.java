/*
 * Declares no members, so it carries only what ResultBean defines.
 */
package com.norsalia.qiqi.users.beans;

public class AppriseResult extends ResultBean {
}
