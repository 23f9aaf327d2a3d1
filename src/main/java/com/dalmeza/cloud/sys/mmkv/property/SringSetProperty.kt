/*
 * Maps a nullable string set onto one key of the owner's MMKV store. An absent key reads back as
 * def, which stringSet() leaves null, so callers must handle a null result.
 */
package com.dalmeza.cloud.sys.mmkv.property

import com.dalmeza.cloud.sys.mmkv.MMKVData
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class SringSetProperty(private val key: String, private val def: Set<String>?) : ReadWriteProperty<MMKVData, Set<String>?> {

    /**
     * 存取都会来到这里
     */

    override fun getValue(thisRef: MMKVData, property: KProperty<*>) = thisRef.mmkv.decodeStringSet(key, def)

    override fun setValue(thisRef: MMKVData, property: KProperty<*>, value: Set<String>?) {
        thisRef.mmkv.encode(key, value)
    }

}
