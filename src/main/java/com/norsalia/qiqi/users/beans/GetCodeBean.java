/*
 * Declares no members of its own, so it behaves exactly as ResultBean does under a separate type
 * name.
 */
package com.norsalia.qiqi.users.beans;

public class GetCodeBean extends ResultBean {
}
