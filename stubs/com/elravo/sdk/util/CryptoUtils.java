// Stand-in for the ad mediation SDK's hash helper (MD5, hex).
package com.elravo.sdk.util;

import com.elravo.adn.base.utils.HashUtils;

public class CryptoUtils {
    public static String hash(String s) { return HashUtils.getMD5(s); }
}
