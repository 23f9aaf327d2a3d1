/*
 * Number helpers. They convert leniently, turning null or unparsable input into zero, and format
 * decimals, prices given in fen and counts in units of 10000. They also make random picks and turn
 * a read count into duration text. The formatting builds on the conversions: round goes through
 * safeDouble, and rmb goes through safeLong and then round.
 */
package com.android.base.utils;

import com.android.base.helper.I18nCalendar;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/***
 * Number数字工具
 */
public final class Num {
    /***
     * safeInteger
     * @param number
     * @return
     */
    public static int safeInteger(Object number) {
        int result = 0;

        if (number == null) {
            return result;
        }

        try {
            // Only an exact Integer is unboxed. Any other type is parsed from Str.safe's text, and
            // any exception, including out-of-range text, leaves 0.
            if (number instanceof Integer) {
                result = ((Integer) number).intValue();
            } else {
                result = Integer.parseInt(Str.safe(number));
            }
        } catch (Exception exception) {
            //do nothing: result = 0
        }

        return result;
    }

    /***
     * safeLong
     * @param number
     * @return
     */
    public static long safeLong(Object number) {
        long result = 0L;

        if (number == null) {
            return result;
        }

        try {
            if (number instanceof Long) {
                result = ((Long) number).longValue();
            } else {
                result = Long.parseLong(Str.safe(number));
            }
        } catch (Exception exception) {
            // do nothing: result = 0
        }

        return result;
    }

    /***
     * safeFloat
     * @param number
     * @return
     */
    public static float safeFloat(Object number) {
        float result = 0.0f;

        if (number == null) {
            return result;
        }

        try {
            if (number instanceof Float) {
                result = ((Float) number).floatValue();
            } else {
                result = Float.parseFloat(Str.safe(number));
            }
        } catch (Exception exception) {
            // do nothing: result = 0.0
        }

        return result;
    }

    /***
     *  safeDouble
     * @param number
     * @return
     */
    public static double safeDouble(Object number) {
        double result = 0.0d;

        if (number == null) {
            return result;
        }

        try {
            if (number instanceof Double) {
                result = ((Double) number).doubleValue();
            } else {
                result = Double.parseDouble(Str.safe(number));
            }
        } catch (Exception exception) {
            // do nothing: result = 0.0
        }

        return result;
    }

    /***
     * round 保留两位小数
     * @param number
     * @return
     */
    public static String round(Object number) {
        return round(number, 2);
    }

    /***
     * round 对数字精确小数
     * @param number
     * @param minimumFractionDigits
     * @return
     */
    public static String round(Object number, int minimumFractionDigits) {
        // The default-locale instance decides the decimal separator. Its default rounding is
        // half-even, so round(0.125) gives "0.12".
        NumberFormat format = NumberFormat.getInstance();
        format.setGroupingUsed(false);
        // Setting min and max to the same value fixes the digit count, so round(3, 2) gives
        // "3.00".
        format.setMinimumFractionDigits(minimumFractionDigits);
        format.setMaximumFractionDigits(minimumFractionDigits);
        return format.format(safeDouble(number));
    }

    /***
     * rmb 价格精确显示 最多保留两位小数
     * @param integer  单位：分
     * @return
     */
    public static String rmb(Object integer) {
        long p = safeLong(integer);
        double y = ((double) p) / 100.0;

        // Uses the fewest decimals that show the amount exactly: 1200 gives "12", 1250 gives
        // "12.5", and 1234 gives "12.34".
        if(p%100 == 0) {
            return round(y, 0);
        } else if(p%10 == 0) {
            return round(y, 1);
        } else {
            return round(y, 2);
        }
    }

    /***
     * rmbYuan 价格精确显示到元
     * @param integer 单位为分
     * @return
     */
    public static String rmbYuan(Object integer) {
        long p = safeLong(integer);
        double y = ((double) p) / 100.0;
        // Rounds through round's half-even rule, so 1250 fen (12.5) gives "12" and 1350 gives
        // "14".
        return round(y, 0);
    }

    /***
     * probability 概率计算
     * @param radio
     * @return
     */
    public static boolean probability(int radio) {
        // radio is a percentage, and Math.random is in [0,1). So 0 or less is never true, 100 or
        // more is always true, and 30 is true about 30% of the time.
        return Math.random() < ((float) radio)/100.0f;
    }

    /***
     * random 随机数 范围【start，end】
     * @param start
     * @param end
     * @return
     */
    public static int random(int start, int end) {
        // The range is scaled to n = end-start+1 values and shifted by start. For example, 1 and 6
        // give 1 to 6 inclusive.
        int value =  (int) (Math.random()*(end-start+1)+start);
        return value;
    }

    /***
     * getRandomNum  获取范围内指定的不重复数字
     * @param start
     * @param end
     * @param target 指定个数
     * @return
     */
    public static List<Integer> getRandomNum(int start, int end, int target){
        // A range must hold at least two values. A one-value range, or a target larger than the
        // range, prints a message and returns null.
        if(end - start < 1){
            System.out.print("最小值和最大值数据有误");
            return null;
        }
        if((end - start + 1) < target){
            System.out.print("指定随机个数超过范围");
            return  null;
        }
        List<Integer> finalNum = new ArrayList<Integer>();
        List<Integer> baseNum = new ArrayList<Integer>();
        // Every value in the range goes into the pool, and each pick is removed from it, so the
        // result never repeats a value.
        for (int i = start; i <= end; i++)
            baseNum.add(i);
        int totalNum, num;//totalNum：剩余数量  num：指定位置  finalNum：最终结果存放变量

        for (int i = 0; i < target; i++) {
            totalNum = baseNum.size();//获取剩余数量
            num = (int) (Math.random()*totalNum);//获取随机数
            finalNum.add(baseNum.get(num));
            // num is an int, so this is remove-by-index, dropping exactly the value just picked.
            baseNum.remove(num);
        }
        return  finalNum;
    }

    /***
     * timesToWan 浏览次数转换为次或者万为单位的数据返回
     * @param times
     * @return
     */
    public static String timesToWan(int times) {
        return timesToWan(times, 1);
    }

    /***
     * timesToWan 浏览次数转换为次或者万为单位的数据返回
     * @param times
     * @param scale 保留的小数点
     * @return
     */
    public static String timesToWan(int times, int scale) {
        String timesStr = "";
        // Zero or negative counts give an empty string.
        if (times <= 0) {
            timesStr = "";
        } else if (times < 10000) {
            timesStr = String.valueOf(times);
        } else {
            double num = (double)times/10000;
            // Rounds half-up to scale decimals, and the double is then printed with its own
            // toString. For example, 12345 gives "1.2万", 15000 gives "1.5万", and 20000 gives
            // "2.0万".
            num = new BigDecimal(num).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
            timesStr = num + "万";
        }
        return timesStr;
    }

    /***
     * readCountToTime 阅读的次数转换成阅读时间，其中每次阅读时间设定为30秒
     * @param times 阅读次数
     * @return
     */
    public static String readCountToTime(int times) {
        // This is long multiplication, so large times do not overflow the millisecond count.
        I18nCalendar.Period countTime = I18nCalendar.period(30L*1000*times);
        int hours = countTime.hours();
        int minutes = countTime.minutes();
        int seconds = countTime.seconds();
        StringBuilder sb = new StringBuilder();
        // Only positive parts are written, from largest to smallest. For example, 1 hour, 0
        // minutes and 30 seconds gives "1小时30秒".
        if (hours > 0) {
            sb.append(hours).append("小时");
            if (minutes > 0) {
                sb.append(minutes).append("分钟");
            }

            if (seconds > 0) {
                sb.append(seconds).append("秒");
            }
        } else if (minutes > 0) {
            sb.append(minutes).append("分钟");
            if (seconds > 0) {
                sb.append(seconds).append("秒");
            }

        } else if (seconds > 0) {
            sb.append(seconds).append("秒");
        } else {
            // When no part is positive, the text is "0分钟".
            sb.append("0分钟");
        }
        return sb.toString();
    }

}
