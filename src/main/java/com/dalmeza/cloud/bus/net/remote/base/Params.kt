/*
 * Builds request parameter maps through chained calls, either prefilled with appId, pkgId and oaid
 * by instance() or empty by initPure().
 */
package com.dalmeza.cloud.bus.net.remote.base

import androidx.collection.ArrayMap
import com.android.base.application.PkgModifyManager
import com.dalmeza.cloud.bus.config.AppInfoData

class Params private constructor() {

    private val map: ArrayMap<String, Any> = ArrayMap()

    /**
     * A null value is skipped, so the key stays absent or keeps its earlier value; a non-null
     * value replaces an existing one.
     */
    fun put(key: String, value: Any?): Params {
        if (value != null) {
            map.put(key, value)
        }
        return this
    }

    /**
     * Returns the live backing map, not a copy.
     */
    fun params(): MutableMap<String, Any> {
        return map
    }


    fun addAll(addMap: Map<String, Any>?): Params {
        if (addMap != null) {
            map.putAll(addMap)
        }
        return this
    }

    companion object {
        fun instance(): Params {
            return Params()
                .put("appId", PkgModifyManager.strategy().appId())
                .put("pkgId", PkgModifyManager.strategy().pkgId())
                .put("oaid", AppInfoData.oaid)
        }

        fun initPure(): Params {
            return Params()
        }
    }
}
