/*
 * Maps a Double property onto one key of the owner's MMKV store. A read of an absent key gives def
 * (0.0 unless passed), and each write goes straight to storage.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DoubleProperty(private val key: String, private val def: Double = 0.0) : ReadWriteProperty<MMKVData, Double> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) = thisRef.mmkv.decodeDouble(key, def)

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: Double) {
        thisRef.mmkv.encode(key, value)
    }

}
