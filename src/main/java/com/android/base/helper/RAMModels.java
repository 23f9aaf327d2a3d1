/*
 * A process-wide in-memory map from string keys to objects, reached through the lazily created
 * holder singleton from getInstance. Objects are stored under their class's full name (putModel,
 * read by getModel, removed by remove(Class)), under simple name plus hash code, or under any
 * caller-chosen key through putValue and the getValue readers. All of these share one map, so a
 * custom key equal to a class name replaces that model.
 */
package com.android.base.helper;

import androidx.collection.ArrayMap;

import com.android.base.utils.Str;

import java.util.Collection;
import java.util.Map;

/**
 * 临时内存缓存
 */
public class RAMModels {

    private Map<String, Object> models = new ArrayMap<>();

    private RAMModels() {
    }

    public void putModel(Object value) {
        if (value != null) {
            models.put(value.getClass().getName(), value);
        }
    }

    public void putModelByHash(Object value) {
        if (value != null) {
            // The key is simple name plus hashCode, e.g. "User" and 12345 give "User12345".
            // getModel cannot find these; they are reached only through getValue with the same key
            // or through remove(Object).
            models.put(value.getClass().getSimpleName() + value.hashCode(), value);
        }
    }

    public <T> T getModel(Class<T> clazz) {
        T t = null;
        try {
            String name = clazz.getName();
            Object obj = models.get(name);
            // The cast is unchecked, so a value of another type is not caught here; the
            // ClassCastException appears where the caller assigns the result.
            t = (T) obj;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return t;
    }

    public void remove(Class clazz) {
        if (clazz != null) {
            models.remove(clazz.getName());
        }
    }

    public void remove(Object obj) {
        // Removing through the values view drops a single entry holding an equal value, so another
        // key mapped to an equal object stays.
        if (models.containsValue(obj)) {
            Collection<Object> values = models.values();
            values.remove(obj);
        }
    }

    public void putValue(String key, Object value) {
        if (Str.notEmpty(key) && value != null) {
            models.put(key, value);
        }
    }

    public <T> T getValue(String key) {
        T t = null;
        try {
            Object obj = models.get(key);
            t = (T) obj;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return t;
    }

    /**
     * 获取string
     *
     * @param key
     * @return
     */
    public String getValueString(String key) {
        if (Str.empty(key))
            return null;

        String result = null;
        try {
            if (models.containsKey(key)) {
                Object object = models.get(key);
                result = (String) object;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    /**
     * 获取boolean
     *
     * @param key
     * @return
     */
    public Boolean getValueBoolean(String key) {
        // An empty key, a missing key and a stored value that is not a Boolean all give false,
        // because the failed cast below is caught.
        if (Str.empty(key))
            return false;

        Boolean result = false;
        try {
            if (models.containsKey(key)) {
                Object object = models.get(key);
                result = (Boolean) object;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    public void removeValue(String key) {
        if (key != null)
            models.remove(key);
    }

    public void clear() {
        models.clear();
    }

    public Map getAll() {
        return models;
    }

    public static RAMModels getInstance() {
        return Holder.instance;
    }

    private static final class Holder {
        private static final RAMModels instance = new RAMModels();
    }
}
