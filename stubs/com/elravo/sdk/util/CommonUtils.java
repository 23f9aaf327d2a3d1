// Stand-in for the ad mediation SDK's common helper.
package com.elravo.sdk.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CommonUtils {
    public static boolean isNotEmpty(String s) { return s != null && !s.isEmpty(); }

    public static double multiplyAndRound(double a, double b, int scale) {
        return BigDecimal.valueOf(a).multiply(BigDecimal.valueOf(b)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
