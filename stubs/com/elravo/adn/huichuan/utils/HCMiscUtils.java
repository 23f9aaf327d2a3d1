// Stand-in for the HuiChuan ad module's misc helpers.
package com.elravo.adn.huichuan.utils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class HCMiscUtils {
    public static JSONObject parseJson(String s) {
        try {
            return new JSONObject(s);
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public static int randomBetween(int min, int max) { return min + new Random().nextInt(Math.max(1, max - min + 1)); }
}
