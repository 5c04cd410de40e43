package com.norsalia.qiqi.users.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Reward arithmetic on amounts and rates kept as text. Empty text counts as 0.
 */
public class CalculateUtils {

    private static BigDecimal of(String v) {
        return TextUtils.isEmpty(v) ? BigDecimal.ZERO : new BigDecimal(v.trim());
    }

    /** v1 ÷ v2 rounded half up to scale places, e.g. ("15", "100", 3) gives "0.150". */
    public static String divString(String v1, String v2, int scale) {
        return of(v1).divide(of(v2), scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String mul1(String v1, String v2) {
        return of(v1).multiply(of(v2)).toPlainString();
    }

    public static String sub1(String v1, String v2) {
        return of(v1).subtract(of(v2)).toPlainString();
    }

    /** Rounded half up to scale places, e.g. ("1.005", 2) gives "1.01". */
    public static String roundString(String v, int scale) {
        return of(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
