/*
 * Keeps a single process-wide key-value store in memory, backed by a ConcurrentHashMap. Entries
 * are keyed in one of two ways: by an object's fully qualified class name (putModel, getModel,
 * remove(Class)), or by a caller-chosen string (put, putValue, getValue and the typed getters).
 * The nested K class holds the string keys that callers share. Reads and writes can come from any
 * thread, and getInstance always returns the same instance.
 */
package com.meltezo.adsdkgroup.helper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

//key-object存储类
public class RAMModels {

    /**
     * ConcurrentHashMap rejects null keys and values, which is why the put methods check for null
     * before writing.
     */
    private Map<String, Object> models = new ConcurrentHashMap<>();

    /**
     * The constructor is private, so the only instance is the one Holder creates.
     */
    private RAMModels() {
    }

    /**
     * String keys shared between writers and readers of the store; for example, ReadTaskHelper
     * reads readTaskCall to find the TaskCallBack it should notify.
     */
    public static class K {
        public static final String isCacheHitOpen = "isCacheHitOpen";

        public static final String inDownLoadTask = "inDownLoadTask";

        public static final String AppActivateService = "AppActivateService";

        public static final String firstAdRequestFlag = "firstAdRequestFlag";

        public static final String adLoadStartTime = "adLoadStartTime";

        public static final String adLoadLayer = "adLoadLayer";

        public static final String imageAdDefaults = "imageAdDefaults";

        public static final String adFullScreenLoadStartTime = "adFullScreenLoadStartTime";

        public static final String adFullScreenLoadLayer = "adFullScreenLoadLayer";

        public static final String firstFullScreenAdRequestFlag = "firstFullScreenAdRequestFlag";

        public static final String firstFullScreenAdUseCacheFlag = "firstFullScreenAdUseCacheFlag";

        public static final String firstAdUseCacheFlag = "firstAdUseCacheFlag";

        public static final String ttDrawVideo = "ttDrawVideo";

        public static final String isTTRewardPlaying = "isTTRewardPlaying";

        public static final String apiVideo = "apiVideo";

        public static final String videoPlan = "videoPlan";

        public static final String splashPlan = "splashPlan";

        public static final String dialogTime = "dialogTime";

        public static final String splashLoadStartTime = "splashLoadStartTime";

        public static final String splashCall = "splashCall";

        public static final String readTaskCall = "readTaskCall";

        public static final String isTtMDefault = "isTtMDefault";

        public static final String zkReward = "zkReward";

        public static final String zkVideo = "zkVideo";
    }

    /**
     * Stores obj under the name of its runtime class, so only getModel with that exact class finds
     * it. An instance stored this way cannot be fetched by a superclass or interface type. A null
     * obj is ignored.
     */
    public void putModel(Object obj) {
        if (obj != null) {
            String tag = obj.getClass().getName();
            models.put(tag, obj);
        }
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            models.put(key, value);
        }
    }

    /**
     * The cast to M is unchecked and erased, so a mismatched value fails with ClassCastException
     * at the caller, not here. A null clazz makes getName throw NullPointerException, which is
     * caught, and the method returns null.
     */
    public <M> M getModel(Class<M> clazz) {
        try {
            String tag = clazz.getName();
            return (M) models.get(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null for a null or empty key, for a missing key, or when the stored value is not a
     * String, because the resulting ClassCastException is caught.
     */
    public String getString(String key) {
        if (key == null || key.equals("") || key.length() == 0) {
            return null;
        }
        try {
            if (models.containsKey(key)) {
                return (String) models.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A missing key and a non-Boolean value both yield false, so this cannot tell a stored false
     * from a key that was never put; has() can.
     */
    public Boolean getBoolean(String key) {
        if (key == null || key.equals("") || key.length() == 0) {
            return false;
        }
        try {
            if (models.containsKey(key)) {
                return (Boolean) models.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Works like getBoolean(key), but b replaces false on every miss. For example, getBoolean("x",
     * true) returns true when "x" was never stored.
     */
    public Boolean getBoolean(String key, boolean b) {
        if (key == null || key.equals("") || key.length() == 0) {
            return b;
        }
        try {
            if (models.containsKey(key)) {
                return (Boolean) models.get(key);
            }
        } catch (Exception e) {
            return b;
        }
        return b;
    }

    public void remove(Class clazz) {
        if (clazz != null) {
            String tag = clazz.getName();
            models.remove(tag);
        }
    }

    /**
     * Same as put, except that an empty tag is also rejected.
     */
    public void putValue(String tag, Object value) {
        if (tag != null && tag.length() > 0 && value != null) {
            models.put(tag, value);
        }
    }

    /**
     * The cast to V is unchecked, so a wrong type shows up at the caller. A null tag makes
     * ConcurrentHashMap.get throw NullPointerException, which is caught, and the method returns
     * null.
     */
    public <V> V getValue(String tag) {
        try {
            return (V) models.get(tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void remove(String tag) {
        if (tag != null) {
            models.remove(tag);
        }
    }

    public void clear() {
        models.clear();
    }

    public boolean has(String key) {
        if (models != null) {
            return models.containsKey(key);
        }
        return false;
    }

    public static RAMModels getInstance() {
        return Holder.instance;
    }

    /**
     * The JVM initializes Holder, and so creates the single instance, only when getInstance first
     * touches it.
     */
    private static final class Holder {
        private static final RAMModels instance = new RAMModels();
    }

}
