package com.norsalia.qiqi.users.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic on amounts kept as text. Empty text counts as 0.
 */
public class DecimalUtil {

    private static BigDecimal of(String v) {
        return TextUtils.isEmpty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    /** v1 × v2 rounded half up to scale places, e.g. ("9.9", "3", 2) gives "29.70". */
    public static String multiplyWithScale(String v1, String v2, int scale) {
        return of(v1).multiply(of(v2)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String subtract(String v1, String v2) {
        return of(v1).subtract(of(v2)).toPlainString();
    }

    /** v1 ÷ v2 with the given rounding, e.g. ("1234", "1000", UP, 1) gives "1.3". */
    public static String divideWithRoundingModeAndScale(String v1, String v2, RoundingMode mode, int scale) {
        return of(v1).divide(of(v2), scale, mode).toPlainString();
    }
}
