/*
 * Maps an Int property onto one key of the owner's MMKV store. A read of an absent key gives def
 * (0 unless passed), and each write goes straight to storage.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntProperty(private val key: String, private val def: Int = 0) : ReadWriteProperty<MMKVData, Int> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) = thisRef.mmkv.decodeInt(key, def)

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: Int) {
        thisRef.mmkv.encode(key, value)
    }

}
