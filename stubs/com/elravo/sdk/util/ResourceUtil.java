// Stand-in for the ad mediation SDK's by-name resource lookup: the SDK's resources are not in the app.
package com.elravo.sdk.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class ResourceUtil {
    public static Drawable getDrawable(String name) { return null; }
    public static int getLayoutId(String name) { return 0; }
    public static Bitmap getBitmapByName(String name) { return null; }
}
