/*
 * Maps a Float property onto one key of the owner's MMKV store. A read of an absent key gives def
 * (0f unless passed), and each write goes straight to storage.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatProperty(private val key: String, private val def: Float = 0f) : ReadWriteProperty<MMKVData, Float> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) = thisRef.mmkv.decodeFloat(key, def)

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: Float) {
        thisRef.mmkv.encode(key, value)
    }

}
