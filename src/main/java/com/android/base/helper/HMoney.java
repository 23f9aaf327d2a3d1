/*
 * Converts integer amounts into decimal strings by dividing by a unit, plus a DecimalFormat
 * helper.
 */
package com.android.base.helper;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class HMoney {

    /**
     * Divides by unit to scale decimal places, rounding half-up when up is true and toward
     * negative infinity otherwise. For example, 12355 over 10000 at scale 2 gives 1.24 or 1.23. A
     * unit of 0 throws ArithmeticException.
     */
    public static String baseBigDecimal(long target, int unit, int scale, boolean up) {
        BigDecimal b1 = new BigDecimal(target);
        BigDecimal b2 = new BigDecimal(unit);
        return b1.divide(b2, scale, up ? RoundingMode.HALF_UP : RoundingMode.FLOOR).toString();
    }

    public static String baseBigDecimal(long target, boolean up) {
        return baseBigDecimal(target, 10000, 2, up);
    }

    public static String gold2MoneyMine(long gold) {//精度--2
        return baseBigDecimal(gold, 100, 2, false);
    }

    public static String gold2MoneyFen(long gold) {//精度--4
        return baseBigDecimal(gold, 10000, 2, false);
    }

    public static String gold2MoneyYuan(int gold) {//精度--4
        String money = baseBigDecimal(gold, 10000, 2, false);
        return money + "元";
    }

    public static String format(String formatStr, double money){
        DecimalFormat decimalFormat = new DecimalFormat(formatStr);
        return decimalFormat.format(money);
    }
}
