// Stand-in for the HuiChuan ad module's ad helpers.
package com.elravo.adn.huichuan.utils;

import com.elravo.adn.huichuan.api.HCAdSlot;
import com.elravo.adn.huichuan.data.AdData;

import java.util.Arrays;
import java.util.List;

public class HCUtils {
    public static void processAdData(AdData ad, int imageWidth, int imageHeight) {}
    public static void attachSlot(HCAdSlot slot, AdData ad) {}
    public static boolean isStyleSupported(AdData ad, String slotStyle) { return false; }
    public static String getLandingPageType(String url) { return null; }
    public static String getLandingPageSubtype(String url) { return null; }
    public static List<String> splitToList(String s) { return Arrays.asList(s.split(",")); }
}
