/*
 * Contains no state; the type itself is the whole message.
 */
package com.norsalia.qiqi.users.event;

public class RefreshCircleEvent {
}
