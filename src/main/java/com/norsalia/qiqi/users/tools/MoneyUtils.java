package com.norsalia.qiqi.users.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money as the app shows it: rounded half up to fen and without needless zeros, so 12.50 is
 * "12.5", 3.00 is "3" and zero is "0"; with the symbol, "￥12.5".
 */
public class MoneyUtils {

    public static final String SYMBOL = "￥";

    /**
     * Any amount the beans carry (BigDecimal, a number, or its text) as a BigDecimal. null,
     * empty or unreadable text is 0.
     */
    public static BigDecimal getBigDecimal(Object value) {
        if (value == null) return BigDecimal.ZERO;
        if (value instanceof BigDecimal) return (BigDecimal) value;
        if (value instanceof Number) return new BigDecimal(value.toString());
        String text = value.toString().trim();
        if (text.isEmpty()) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static String formatMoney(Object value) {
        BigDecimal money = getBigDecimal(value).setScale(2, RoundingMode.HALF_UP);
        if (money.signum() == 0) return "0";
        return money.stripTrailingZeros().toPlainString();
    }

    public static String formatMoneyWithSymbol(Object value) {
        return SYMBOL + formatMoney(value);
    }
}
