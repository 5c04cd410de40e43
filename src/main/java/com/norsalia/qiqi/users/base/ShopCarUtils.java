package com.norsalia.qiqi.users.base;

/**
 * Count helpers of the shop page's cached goods counts.
 */
public class ShopCarUtils {

    /** One less, never below 0. */
    public static int minusOne(int count) {
        return count > 0 ? count - 1 : 0;
    }
}
