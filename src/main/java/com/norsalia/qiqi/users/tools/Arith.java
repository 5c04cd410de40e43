package com.norsalia.qiqi.users.tools;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on doubles, so money sums do not pick up binary rounding
 * (0.3 - 0.1 gives 0.2, not 0.19999999999999998).
 */
public class Arith {

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }
}
