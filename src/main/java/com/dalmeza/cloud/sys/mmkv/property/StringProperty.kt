/*
 * Maps a String property onto one key of the owner's MMKV store. It keeps the last value in a
 * field so that most reads skip storage, and it logs each refresh and write.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.android.base.helper.Log
import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringProperty(private val key: String, private val def: String = "") : ReadWriteProperty<MMKVData, String> {

    /**
     * 存取都会来到这里
     */
    private val TAG = "MMKV【存储String】=="


    /**
     * The cache belongs to this delegate instance, and an empty value means not loaded. A stored
     * empty string is therefore read again from storage on every access.
     */
    var propertyValue = ""
    override fun getValue(thisRef: MMKVData, property: KProperty<*>): String {
        // An empty cache, or a key removed from storage, triggers a storage read.
        if (propertyValue.isEmpty() || !thisRef.mmkv.containsKey(key)) {
            Log.meltezo(TAG,"取参数${key}=${this.propertyValue}")
            // A null from storage falls back to def. For example, an absent key with def "" leaves
            // the cache empty, so the next read goes to storage again.
            propertyValue = thisRef.mmkv.decodeString(key, def)?:def
        }

        return propertyValue
    }




    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: String) {
        // The cache is set before the write, so later reads return value without touching storage
        // while the key exists.
        this.propertyValue = value
        Log.meltezo(TAG,"存储=$key=$value")
        thisRef.mmkv.encode(key, value)
    }

}
