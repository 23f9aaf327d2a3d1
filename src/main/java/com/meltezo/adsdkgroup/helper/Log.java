/*
 * Debug logging gate: messages reach android.util.Log under tag only while enableDebug is true.
 */
package com.meltezo.adsdkgroup.helper;

import com.alibaba.fastjson.JSON;

public class Log {
    public static boolean enableDebug = false;
    public static String tag = "adSdk";

    public static void d(final String msg){
        if (enableDebug) {
            android.util.Log.d(tag, msg);
        }
    }

    /**
     * Appends obj as fastjson JSON; serialization errors are logged at error level under adSdk.
     */
    public static void d(final String msg, Object obj){
        if (enableDebug) {
            try {
                android.util.Log.d(tag, msg + JSON.toJSONString(obj));
            } catch (Exception e) {
                android.util.Log.e("adSdk", e.getMessage());
            }
        }
    }
}
