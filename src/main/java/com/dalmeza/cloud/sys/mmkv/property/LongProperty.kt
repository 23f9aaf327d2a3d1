/*
 * Maps a Long property onto one key of the owner's MMKV store. A read of an absent key gives def
 * (0L unless passed), and each write goes straight to storage.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LongProperty(private val key: String, private val def: Long = 0L) : ReadWriteProperty<MMKVData, Long> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) = thisRef.mmkv.decodeLong(key, def)

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: Long) {
        thisRef.mmkv.encode(key, value)
    }

}
