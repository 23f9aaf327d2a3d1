// Stand-in for the ad mediation SDK's collection helper.
package com.elravo.sdk.util;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }
}
