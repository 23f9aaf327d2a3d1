/*
 * Base for view models whose toString is their JSON form from Json.gson(), with toModels mapping a
 * list of view models to models in the same order through a ToModelCall.
 */
package com.android.base.bus.base

import com.android.base.helper.Json
import com.android.base.proguard.Keep
import com.android.base.utils.Arr

/**
 * 全局视图 Model 基类
 *
 */
abstract class BaseVm : Keep {
    companion object {
        /**
         * 分页加载页码
         */
        const val PAGE_END = -1
        const val PAGE_FIRST = 0
        fun <VM, M> toModels(vmList: List<VM>, toModelCall: ToModelCall<VM, M>?): List<M> {
            val mList = ArrayList<M>(Arr.size(vmList))
            // With a null converter the result is an empty list, not a copy of the input.
            if (toModelCall != null) {
                for (t in vmList) {
                    mList.add(toModelCall.toModel(t))
                }
            }
            return mList
        }
    }

    override fun toString(): String {
        return Json.gson().toJson(this)
    }

    interface ToModelCall<VM, M> {
        fun toModel(vm: VM): M
    }
}
