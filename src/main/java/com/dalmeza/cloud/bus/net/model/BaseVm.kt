/*
 * Base for Gson-backed view models: toString dumps the object as JSON, and toModels maps lists
 * through a ToModelCall.
 */
package com.dalmeza.cloud.bus.net.model

import com.android.base.helper.Json
import com.android.base.proguard.Keep
import com.android.base.utils.Arr

abstract class BaseVm : Keep {
    companion object {
        const val PAGE_FIRST = 0
        const val PAGE_END = -1

        /**
         * The output keeps input order and may hold nulls, while a null converter yields an empty
         * list rather than one of nulls.
         */
        fun <VM, M> toModels(vmList: List<VM>, toModelCall: ToModelCall<VM, M>?): List<M?> {
            val mList: MutableList<M?> = ArrayList(Arr.size(vmList))
            if (toModelCall != null) {
                for (vm in vmList) {
                    mList.add(toModelCall.toModel(vm))
                }
            }
            return mList
        }
    }

    fun interface ToModelCall<V, M> {
        fun toModel(vm: V): M?
    }

    override fun toString(): String {
        return Json.gson().toJson(this)
    }

}
