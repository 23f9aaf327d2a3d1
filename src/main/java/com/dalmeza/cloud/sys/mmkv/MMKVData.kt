/*
 * Gives subclasses a named MMKV store plus factory methods that build typed delegates, one per
 * key, for use with Kotlin's by syntax. The store is opened through MMKV.mmkvWithID on the first
 * access of mmkv. Each delegate reaches that store through the thisRef it receives on every get
 * and set, so MMKV must be initialized before any property is first read or written. Delegates
 * hold only a key and a default, and values live in the store, which is why the removeKey methods
 * act on data those delegates share.
 */
package com.dalmeza.cloud.sys.mmkv

import android.os.Parcelable
import com.dalmeza.cloud.sys.mmkv.property.BooleanProperty
import com.dalmeza.cloud.sys.mmkv.property.ByteArrayProperty
import com.dalmeza.cloud.sys.mmkv.property.DoubleProperty
import com.dalmeza.cloud.sys.mmkv.property.FloatProperty
import com.dalmeza.cloud.sys.mmkv.property.IntProperty
import com.dalmeza.cloud.sys.mmkv.property.LongProperty
import com.dalmeza.cloud.sys.mmkv.property.ParcelableProperty
import com.dalmeza.cloud.sys.mmkv.property.SringSetProperty
import com.dalmeza.cloud.sys.mmkv.property.StringProperty
import com.tencent.mmkv.MMKV

/**
 * A subclass declares properties such as var token by string("token"). Two instances built with
 * the same name open the same MMKV ID, so they see each other's values.
 */
open class MMKVData(name: String) {

    /**
     * 按名称懒加载的MMKV实例
     */
    val mmkv: MMKV by lazy { MMKV.mmkvWithID(name) }

    /**
     * 保存一个布尔值
     */
    protected fun boolean(key: String, defValue: Boolean = false): BooleanProperty =
        BooleanProperty(key, defValue)


    /**
     * 保存一个Int数
     */
    protected fun int(key: String, defValue: Int = 0): IntProperty =
        IntProperty(key, defValue)


    /**
     * 保存一个Float数
     */
    protected fun float(key: String, defValue: Float = 0f): FloatProperty =
        FloatProperty(key, defValue)


    /**
     * 保存一个Long数
     */
    protected fun long(key: String, defValue: Long = 0L): LongProperty =
        LongProperty(key, defValue)


    /**
     * 保存一个Double数
     */
    protected fun double(key: String, defValue: Double = 0.0): DoubleProperty =
        DoubleProperty(key, defValue)


    /**
     * 保存一个字符串
     */
    protected fun string(key: String, defValue: String = ""): StringProperty =
        StringProperty(key, defValue)

    /**
     * 保存一个ByteArray
     */
    protected fun array(key: String, defValue: ByteArray = byteArrayOf()): ByteArrayProperty =
        ByteArrayProperty(key, defValue)

    /**
     * 保存一个字符串集合
     */
    protected fun stringSet(key: String, defValue: Set<String>? = null): SringSetProperty =
        SringSetProperty(key, defValue)

    /**
     * 保存一个对象
     */
    protected fun <T : Parcelable> obj(key: String, def: T): ParcelableProperty<T> =
        ParcelableProperty<T>(key, def)





    /**
     * 删除 某些key 值
     */
    fun removeKey(key: Array<String>) {
        // Acts only on this instance's MMKV ID. Each listed key afterwards reads back as its
        // delegate's default.
        mmkv.removeValuesForKeys(key)
    }

    /**
     * 删除 某个key 值
     */
    fun removeKey(key: String) {
        // The next read of this key returns the property's default.
        mmkv.removeValueForKey(key)
    }





}
