// Stand-in for the Kuaishou ad SDK's commercial logger helper.
package com.kwai.adclient.kscommerciallogger;

public class LogUtils {
    public static String stringify(Object value) { return String.valueOf(value); }
}
