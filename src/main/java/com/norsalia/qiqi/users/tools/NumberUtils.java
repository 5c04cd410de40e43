package com.norsalia.qiqi.users.tools;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Number parsing for input fields.
 */
public class NumberUtils {

    /** The typed text as a number; empty text, a lone "." or other unreadable text is 0. */
    public static BigDecimal getBigDecimal(String text) {
        if (TextUtils.isEmpty(text)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
