// Stand-in for the HuiChuan ad module's log: writes to android.util.Log.
package com.elravo.adn.huichuan.utils.log;

import android.util.Log;

public class HCLog {
    public static void d(String tag, String message) { Log.d(tag, message); }
    public static void debug(String tag, String message) { Log.d(tag, message); }
    public static void error(String tag, String message) { Log.e(tag, message); }
}
