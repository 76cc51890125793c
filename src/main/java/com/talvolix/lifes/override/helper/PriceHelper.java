package com.talvolix.lifes.override.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示
 */
public final class PriceHelper {

    private PriceHelper() {
    }

    /**
     * A yuan amount with at most two decimals and no trailing zeros: "5.00" gives "5", "5.50"
     * gives "5.5", "3.456" gives "3.46". Empty text gives "0"; text that is not a number comes
     * back as it is.
     */
    public static String format(String price) {
        if (StringHandler.isEmpty(price)) {
            return "0";
        }
        try {
            BigDecimal value = new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
            return value.signum() == 0 ? "0" : value.toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Cents with at least three digits, so that a point put two places from the end gives yuan:
     * "5" gives "005" (0.05) and "0" gives "000" (0.00). Longer or empty text comes back as it is.
     */
    public static String padCents(String cents) {
        return StringHandler.isEmpty(cents) || cents.length() >= 3 ? cents : "000".substring(cents.length()) + cents;
    }
}
