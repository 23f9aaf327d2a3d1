/*
 * Maps a Boolean property onto one key of the owner's MMKV store, and a read returns def while the
 * key is absent.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanProperty(private val key: String, private val def: Boolean) : ReadWriteProperty<MMKVData, Boolean> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) =
        thisRef.mmkv.decodeBool(key, def)

    /**
     * Writes go straight to storage, and no copy is cached here.
     */
    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: Boolean) {
        thisRef.mmkv.encode(key, value)
    }
}
