/*
 * Helpers for lists, sets and arrays that accept null. A null container counts as empty, joins
 * drop or stringify nulls, and lookups return null instead of throwing. The List overloads of join
 * and its variants convert through safe(...).toArray() into the varargs forms, and each any is the
 * negation of empty.
 */
package com.android.base.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/***
 * 数组工具类
 * 主要帮助用户合理的使用数组操作  减少边界情况、keep safe
 */
public final class Arr {
    /***
     * safe 将数组转换成安全的数组，为null时返回length=0的数组
     * @param objects
     * @param <T>
     * @return
     */
    public static <T> List<T> safe(List<T> objects) {
        // A non-null list is returned itself, not copied, so later edits reach the caller's list.
        return (objects == null) ? new ArrayList<T>() : objects;
    }

    /***
     * 判断数里的对象是否都为空
     * @param objects
     * @return
     */
    public static boolean allNull(Object... objects) {
        // A null array counts as all null, and so does an empty one, since the loop never runs.
        if (objects == null) {
            return true;
        }

        for (Object object : objects) {
            if (object != null) {
                return false;
            }
        }

        return true;
    }

    /***
     * 判断是否有一个为空
     * @param objects
     * @return
     */
    public static boolean anyNull(Object... objects) {
        // Unlike allNull, a null array gives false here, while an array holding one null gives
        // true.
        if (objects == null) {
            return false;
        }

        for (Object object : objects) {
            if (object == null) {
                return true;
            }
        }

        return false;
    }

    /***
     * 判断数据为空
     * @param objects
     * @return
     */
    public static boolean empty(Object[] objects) {
        return (objects == null) || (objects.length == 0);
    }

    public static <T> boolean empty(List<T> objects) {
        return (objects == null) || (objects.size() == 0);
    }

    public static <T> boolean empty(Set<T> objects) {
        return (objects == null) || (objects.size() == 0);
    }

    /***
     * any 判断数组是否不为空
     * @param objects
     * @return
     */
    public static boolean any(Object[] objects) {
        return !empty(objects);
    }

    public static <T> boolean any(List<T> objects) {
        return !empty(objects);
    }

    public static <T> boolean any(Set<T> objects) {
        return !empty(objects);
    }

    /***
     * join 连接字符串
     * @param delimiter
     * @param strings  将字符串内容连接
     * @return
     */
    public static String join(String delimiter, String... strings) {
        if (empty(strings)) {
            return "";
        }
        delimiter = Str.safe(delimiter);
        StringBuilder builder = new StringBuilder();
        for (String string : strings) {
            if (string != null) {
                // Each non-null item gets the delimiter in front, and the leading one is cut at
                // the end. For example, join(",", "a", null, "b") builds ",a,b" and returns "a,b".
                builder.append(delimiter).append(string);
            }
        }
        // When every item is null the builder is empty and shorter than a non-empty delimiter, so
        // "" is returned instead of calling substring.
        return delimiter.length() <= builder.length() ? builder.substring(delimiter.length()) : "";
    }

    /***
     * join Object数据
     * @param delimiter
     * @param objects
     * @return
     */
    public static String join(String delimiter, Object... objects) {
        if (empty(objects)) {
            return "";
        }
        delimiter = Str.safe(delimiter);
        StringBuilder builder = new StringBuilder();
        for (Object item : objects) {
            if (item != null) {
                builder.append(delimiter).append(item);
            }
        }
        return delimiter.length() <= builder.length() ? builder.substring(delimiter.length()) : "";
    }

    public static <T> String join(String delimiter, List<T> objects) {
        // toArray yields Object[], so this goes to the Object varargs join, and a null list
        // becomes an empty array that gives "".
        return join(delimiter, safe(objects).toArray());
    }

    public static String joinEvenNull(String delimiter, Object... objects) {
        if (empty(objects)) {
            return "";
        }
        delimiter = Str.safe(delimiter);
        StringBuilder builder = new StringBuilder();
        for (Object object : objects) {
            // Unlike join, null items are kept through Str.safe, so n items always give n-1
            // delimiters.
            builder.append(delimiter).append(Str.safe(object));
        }
        // The array is non-empty here, so the builder starts with at least one delimiter and the
        // cut is in range.
        return builder.substring(delimiter.length());
    }

    public static <T> String joinEvenNull(String delimiter, List<T> objects) {
        return joinEvenNull(delimiter, safe(objects).toArray());
    }

    /**
     * concat, words and lines are join with "", a space or a newline, so they also drop nulls.
     */
    public static String concat(Object... objects) {
        return join("", objects);
    }

    public static <T> String concat(List<T> objects) {
        return join("", objects);
    }

    public static String words(Object... objects) {
        return join(" ", objects);
    }

    public static <T> String words(List<T> objects) {
        return words(safe(objects).toArray());
    }

    public static String lines(Object... objects) {
        return join("\n", objects);
    }

    public static <T> String lines(List<T> objects) {
        return lines(safe(objects).toArray());
    }

    /***
     * 获取数组中第一个不为空的值
     * @param objects
     * @param <T>
     * @return
     */
    public static <T> T firstNonnull(T... objects) {
        // Returns null for a null array, or when every element is null.
        if (objects == null) {
            return null;
        }
        for (T object : objects) {
            if (object != null) {
                return object;
            }
        }
        return null;
    }

    public static <T> T first(final List<T> objects) {
        // first and last return null for a null or empty list, which looks the same as a null
        // element at that end.
        return any(objects) ? objects.get(0) : null;
    }

    public static <T> T last(final List<T> objects) {
        return any(objects) ? objects.get(objects.size() - 1) : null;
    }

    public static <T> T get(List<T> objects, int index) {
        // An index outside 0..size-1 gives null instead of an exception.
        return ((objects == null) || (index < 0) || (index >= objects.size())) ? null : objects.get(index);
    }

    /***
     * add 添加数据
     * @param objects
     * @param toBeAdded
     * @param <T>
     * @return
     */
    public static <T> List<T> add(List<T> objects, List<T> toBeAdded) {
        // Appends into the given list and returns that same list. A null target returns null and
        // ignores toBeAdded.
        if (objects == null) {
            return null;
        }
        if (toBeAdded != null) {
            objects.addAll(toBeAdded);
        }
        return objects;
    }

    /***
     * addS 添加数据并保证安全
     * @param objects
     * @param toBeAdded
     * @param <T>
     * @return
     */
    public static <T> List<T> addS(List<T> objects, List<T> toBeAdded) {
        if (objects == null) {
            // For a null target the new list is returned empty, and toBeAdded is not copied into
            // it.
            return new ArrayList<>();
        }

        return add(objects, toBeAdded);
    }

    /***
     * replace 替换最新列表
     * @param objects
     * @param newObjects
     * @param <T>
     * @return
     */
    public static <T> List<T> replace(List<T> objects, List<T> newObjects) {
        if (objects == null) {
            return null;
        }

        // The clear comes first, so passing the same list as both arguments leaves it empty.
        objects.clear();

        if (newObjects != null) {
            objects.addAll(newObjects);
        }

        return objects;
    }

    /***
     * replaceS 替换最新列表保证数据安全
     * @param objects
     * @param newObjects
     * @param <T>
     * @return
     */
    public static <T> List<T> replaceS(List<T> objects, List<T> newObjects) {
        if (objects == null) {
            // As in addS, the fresh list for a null target stays empty.
            return new ArrayList<>();
        }
        return replace(objects, newObjects);
    }

    /***
     * 获取数组的长度
     * @param objects
     * @return
     */
    public static int size(final List<?> objects) {
        if (objects == null) {
            return 0;
        }
        return objects.size();
    }

    /***
     * include 判断是否拥有对象
     * @param objects
     * @param it
     * @param <T>
     * @return
     */
    public static <T> boolean include(List<T> objects, T it) {
        if (objects != null) {
            for (int i = 0; i < objects.size(); ++i) {
                // The only difference from includeEvenNull is the comparison used: Obj.equal here,
                // Obj.equalEvenNull there.
                if (Obj.equal(objects.get(i), it)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static <T> boolean includeEvenNull(List<T> objects, T it) {
        if (objects != null) {
            for (int i = 0; i < objects.size(); ++i) {
                if (Obj.equalEvenNull(objects.get(i), it)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Here the sought value comes first and the candidates follow, the reverse of the List form.
     */
    public static boolean include(Object it, Object... objects) {
        if (objects != null) {
            for (int i = 0; i < objects.length; ++i) {
                if (Obj.equal(objects[i], it)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean includeEvenNull(Object it, Object... objects) {
        if (objects != null) {
            for (int i = 0; i < objects.length; ++i) {
                if (Obj.equalEvenNull(objects[i], it)) {
                    return true;
                }
            }
        }

        return false;
    }
}
