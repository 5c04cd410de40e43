/*
 * Empty class with no fields or methods; an instance holds no data.
 */
package com.norsalia.qiqi.users.beans;

public class RefreshHomeData {
}
