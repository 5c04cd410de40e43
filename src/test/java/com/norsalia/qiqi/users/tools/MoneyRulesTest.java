/*
 * Checks the app's money helpers (`Arith`, `DecimalUtil`, `CalculateUtils`, `MoneyUtils`) on exact
 * decimal results, rounding to a given scale and display text that drops needless zeros.
 */
package com.norsalia.qiqi.users.tools;

import org.junit.Test;

import java.math.RoundingMode;

import static org.junit.Assert.assertEquals;

/** The money arithmetic the order pages rest on: exact decimals, half-up rounding to fen, the app's display form. */
public class MoneyRulesTest {

    @Test
    public void amountsAreExactAndRoundHalfUp() {
        // The delta is 0: with plain doubles 0.3 − 0.1 is 0.19999999999999998, so this passes only
        // with exact decimal subtraction.
        assertEquals(0.2, Arith.sub(0.3, 0.1), 0.0);
        assertEquals("29.70", DecimalUtil.multiplyWithScale("9.9", "3", 2));
        assertEquals("-2", DecimalUtil.subtract("", "2"));
        // 1.234 rounded UP at one decimal place is 1.3.
        assertEquals("1.3", DecimalUtil.divideWithRoundingModeAndScale("1234", "1000", RoundingMode.UP, 1));
        assertEquals("0.150", CalculateUtils.divString("15", "100", 3));
        // With half-up rounding on exact decimals, 1.005 becomes 1.01; binary double rounding
        // would give 1.00.
        assertEquals("1.01", CalculateUtils.roundString("1.005", 2));
    }

    @Test
    public void moneyIsShownWithoutNeedlessZeros() {
        assertEquals("12.5", MoneyUtils.formatMoney("12.50"));
        assertEquals("3", MoneyUtils.formatMoney(3.00));
        // Text that is not a number is shown as 0.
        assertEquals("0", MoneyUtils.formatMoney("not a number"));
        assertEquals("￥1.01", MoneyUtils.formatMoneyWithSymbol("1.005"));
    }
}
