/*
 * Static wrapper around the default SharedPreferences. init must run before any read or write, and
 * tini clears the reference again. Getters take an optional trailing default. Rememberable models
 * are stored as Gson JSON strings under their rememberKey and read back with remembered, which
 * returns null when the key is absent or its value cannot be parsed.
 */
package com.meltezo.adsdkgroup.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.meltezo.adsdkgroup.utils.Json;

import java.util.HashSet;
import java.util.Set;

public class Pref {

    private static SharedPreferences preferences;

    private Pref() {
    }

    public interface Rememberable {
        String rememberKey();

        Rememberable remember();

        Rememberable forget();
    }

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 释放SharedPreferences对象
     */
    public static void tini() {
        preferences = null;
    }

    //Read

    public static String get(String key, String... defaultValue) {
        // This getter tolerates a missing init and returns null, while the other getters
        // dereference preferences directly.
        if (preferences == null) {
            return null;
        }
        return preferences.getString(key, defaultValue.length > 0 ? defaultValue[0] : null);
    }

    public static boolean getBoolean(String key, boolean... defaultValue) {
        return preferences.getBoolean(key, defaultValue.length > 0 ? defaultValue[0] : false);
    }

    public static int getInt(String key, int... defaultValue) {
        return preferences.getInt(key, defaultValue.length > 0 ? defaultValue[0] : 0);
    }

    public static long getLong(String key, long... defaultValue) {
        return preferences.getLong(key, defaultValue.length > 0 ? defaultValue[0] : 0);
    }

    public static float getFloat(String key, float... defaultValue) {
        return preferences.getFloat(key, defaultValue.length > 0 ? defaultValue[0] : 0);
    }

    public static double getDouble(String key, double... defaultValue) {
        // Doubles are stored as strings and parsed back; with no stored value and no default the
        // result is 0.0.
        return Double.valueOf(preferences.getString(key, defaultValue.length > 0 ? String.valueOf(defaultValue[0]) : "0"));
    }

    public static Set<String> getStrings(String key) {
        Set<String> ret = new HashSet<>();
        // Copied into a new set because the set returned by getStringSet must not be modified;
        // callers may change the copy freely.
        ret.addAll(preferences.getStringSet(key, new HashSet<String>()));
        return ret;
    }

    //write

    public static SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public static <M extends Rememberable> M remember(M model) {
        if (model == null) return null;
        // apply writes the JSON to disk asynchronously, while the new value is visible to the next
        // read at once.
        edit().putString(model.rememberKey(), Json.gson().toJson(model)).apply();
        return model;
    }

    public static <M extends Rememberable> M remembered(String rememberKey, Class<M> clas) {
        if (clas == null || rememberKey == null) return null;
        try {
            // A missing key makes get return null, which Gson parses to null; parse errors also
            // return null.
            return Json.gson().fromJson(Pref.get(rememberKey), clas);
        } catch (Exception e) {
            return null;
        }
    }

    /***
     * 以class.getName()作为key。
     * 混淆后类名在release与debug下可能不同。
     * */
    public static <M extends Rememberable> M remembered(Class<M> clas) {
        if (clas == null) return null;
        // Finds the model only if its rememberKey returned the class name when it was stored.
        return remembered(clas.getName(), clas);
    }

    public static <M extends Rememberable> M remembered(M model) {
        if (model == null) return null;
        // Uses the model's runtime class for parsing, so a subclass instance is read back as that
        // subclass.
        return remembered(model.rememberKey(), (Class<M>) model.getClass());
    }

    public static void forget(String rememberKey) {
        if (rememberKey == null) return;
        edit().remove(rememberKey).apply();
    }

    public static <M extends Rememberable> M forget(M model) {
        if (model == null) return null;
        forget(model.rememberKey());
        return model;
    }
}
