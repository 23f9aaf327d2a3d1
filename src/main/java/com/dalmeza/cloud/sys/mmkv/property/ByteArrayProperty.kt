/*
 * Maps a ByteArray property onto one key of the owner's MMKV store. A read of an absent key
 * returns def, which array() makes an empty array unless one is given.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ByteArrayProperty(private val key: String, private val def: ByteArray) : ReadWriteProperty<MMKVData, ByteArray> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) = thisRef.mmkv.decodeBytes(key, def)!!

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: ByteArray) {
        thisRef.mmkv.encode(key, value)
    }

}
