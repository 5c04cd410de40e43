/*
 * Has no fields or methods; only its type carries meaning.
 */
package com.norsalia.qiqi.users.event;

public class DialogEvent {
}
