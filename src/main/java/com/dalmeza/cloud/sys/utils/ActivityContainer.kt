package com.dalmeza.cloud.sys.utils

import android.app.Activity

/**
 * Activities alive in the app, added in onCreate and removed in onDestroy by BaseActivity and PluginActivity.
 */
object ActivityContainer {

    private val activities = mutableListOf<Activity>()

    fun getInstance() = this

    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
    }

    fun finishAllActivity() {
        // A copy, since finishing may call removeActivity.
        activities.toList().forEach { if (!it.isFinishing) it.finish() }
        activities.clear()
    }
}
