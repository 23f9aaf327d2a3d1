/*
 * Sorts an integer ad type code into a group constant by taking its first four digits and checking
 * them against fixed code lists. Only the banner, image and insert lists are consulted, and any
 * code that matches none of them yields 0.
 */
package com.meltezo.adsdkgroup.utils;

import java.util.Arrays;

/*
 * Handle advertising identification group processing
 */
public class AdTypeGroupUtil {
    public final static int AD_TYPE_BANNER = 1; //横幅
    public final static int AD_TYPE_IMAGE = 2;//图文
    public final static int AD_TYPE_INSERT = 3;//插屏

    //横幅广告type
    private static Integer[] bannerArr = {1067, 1068};
    //图文广告type
    private static Integer[] imageArr = {1002, 1014, 1007, 1011, 1021, 1057, 1059, 1064};

    //插屏广告type
    private static Integer[] insertArr = {1061, 1062, 1069, 1066, 1073, 1061, 1062};
    //开屏广告type
    private static Integer[] splashArr = {1001, 1006, 1058, 1071, 1063, 1071};

    //视频广告type
    private static Integer[] videoArr = {
            1003, 1004, 1005,
            1015, 1016, 1017, 1008, 1018, 1019, 1060, 1065,
            10151, 10152, 10153, 10154, 10155, 10156, 10157, 10158, 10159,
            10081, 10082, 10083, 10084, 10085, 10086, 10087, 10088, 10089,
            101510, 101511, 101512, 101513, 101514, 101515,
            100810, 100811, 100812, 100813, 100814, 100815,
            1072, 1015, 1008
    };
    //topon 1025
    private static Integer[] ToponArr = {1025};
    //oneway 1030
    private static Integer[] OnewayArr = {1030};
    private static Integer[] ylbAAe = new Integer[]{1049};
    private static Integer[] tcArr = new Integer[]{1048};
    private static Integer[] zzArr = new Integer[]{1028};
    //直客
    private static Integer[] zkArr = new Integer[]{8};

    //获取广告类型分组
    public static int getAdTypeGroup(int adType) {
        // Lists are checked in order, so the first match wins. Example: 10691 → 1069, which is in
        // insertArr → AD_TYPE_INSERT; 101510 → 1015, which is in no checked list → 0.
        Integer type = getBeforeFourNum(adType);
        if (Arrays.asList(bannerArr).contains(type)) {
            return AD_TYPE_BANNER;
        } else if (Arrays.asList(imageArr).contains(type)) {
            return AD_TYPE_IMAGE;
        } else if (Arrays.asList(insertArr).contains(type)) {
            return AD_TYPE_INSERT;
        } else {
            return 0;
        }
    }

    //获取广告type前四位
    private static Integer getBeforeFourNum(int adType) {
        String adTypeStr = String.valueOf(adType);
        if (adTypeStr.isEmpty()) {
            return 0;
        }
        // Codes of four characters or fewer are used as they are. Longer ones keep their first
        // four characters, counting a minus sign: -12345 becomes "-123", so -123.
        if (adTypeStr.length() <= 4) {
            return adType;
        }
        String subAdType = adTypeStr.substring(0, 4);
        return Integer.parseInt(subAdType);
    }

}
