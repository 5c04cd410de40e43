/*
 * An empty event type: it carries no data, so only its class tells it apart.
 */
package com.norsalia.qiqi.users.beans;

public class LocationSuccessEvent {
}
