/*
 * Tells a Flyme ROM from any other by a case-insensitive search of Build.DISPLAY.
 */
package com.meltezo.adsdkgroup.utils;

import android.os.Build;

public class OSUtils {

    public enum ROM {
        Flyme, Other
    }

    public static ROM getRomType() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme") ? ROM.Flyme : ROM.Other;
    }
}
