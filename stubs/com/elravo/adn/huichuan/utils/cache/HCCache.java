// Stand-in for the HuiChuan ad module's hand-over cache: keeps what is put.
package com.elravo.adn.huichuan.utils.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HCCache {
    public static final long DEFAULT_DELAY_SHOW_CLOSE = 0L;
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    public static Object get(String key) { return VALUES.get(key); }
    public static void remove(String key) { VALUES.remove(key); }

    public static void put(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }
}
