/*
 * Empty class; an instance carries no data, only its type.
 */
package com.norsalia.qiqi.users.beans;

public class FinishActEvent {
}
