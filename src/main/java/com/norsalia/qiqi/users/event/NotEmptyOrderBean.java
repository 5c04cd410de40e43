/*
 * Declares nothing inside; an instance is meaningful only by type.
 */
package com.norsalia.qiqi.users.event;

public class NotEmptyOrderBean {
}
