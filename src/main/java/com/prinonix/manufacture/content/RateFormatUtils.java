package com.prinonix.manufacture.content;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Turns a seek bar position into the percent label shown beside it.
 */
public class RateFormatUtils {

    /**
     * Maps a progress in 0..max onto 0..1. For example 30 of 125 gives 0.24.
     */
    public static double mapRange(int progress, int max) {
        return (double) progress / max;
    }

    /**
     * Multiplies the value by the given factor and rounds it half up to scale decimals. For
     * example 0.24 with "100" and scale 0 gives "24".
     */
    public static String formatRate(double value, String factor, int scale) {
        return BigDecimal.valueOf(value).multiply(new BigDecimal(factor))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
