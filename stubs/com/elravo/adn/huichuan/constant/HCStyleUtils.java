// Stand-in for the HuiChuan ad module's style helper.
package com.elravo.adn.huichuan.constant;

import com.elravo.adn.huichuan.api.HCAdSlot;

public class HCStyleUtils {
    public static int parseStyle(String style) { return 0; }
    public static int toImageType(int style) { return 0; }
    public static boolean isStyleMatch(HCAdSlot slot, String style) { return false; }
}
