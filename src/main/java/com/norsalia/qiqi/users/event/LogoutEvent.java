/*
 * Has no state at all; only its type carries meaning.
 */
package com.norsalia.qiqi.users.event;

public class LogoutEvent {
}
