// Stand-in for the ad SDK's network module activity helper.
package com.elravo.adn.base.utils;

import android.app.Activity;

public class ActivityUtils {
    public static void init(Activity activity) {}
}
