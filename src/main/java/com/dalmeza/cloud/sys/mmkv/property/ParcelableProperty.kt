package com.dalmeza.cloud.sys.mmkv.property

import android.os.Parcelable
import com.android.base.helper.Log
import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ParcelableProperty<T : Parcelable>(
    private val key: String,
    private val def: T
) : ReadWriteProperty<MMKVData, T?> {

    /**
     * 存取都会来到这里
     */

    var data: T? = null

    /**
     * Until a set, or after the key is removed, each read decodes from storage, falling back to
     * def; otherwise the cached value is returned.
     */
    override fun getValue(thisRef: MMKVData, property: KProperty<*>): T {
        Log.meltezo("取对象11")
        return if (data == null || !thisRef.mmkv.containsKey(key)) {
            Log.meltezo("取对象22")
            thisRef.mmkv.decodeParcelable(key, def.javaClass) ?: def
        } else {
            data!!
        }
    }

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: T?) {
        // Writing null changes nothing, neither cache nor storage.
        if (value == null) {
            return
        } else {
            data = value
            thisRef.mmkv.encode(key, value)
        }
    }

}
