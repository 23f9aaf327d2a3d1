/*
 * Runs startup initialization on the IntentService worker thread when it receives its own init
 * action. start launches the service with that action. If startService throws, as it does on
 * Android 8 and later when a background app starts a service, the work falls back to
 * InitializeJobService when ServiceManager.oreo() is true; otherwise the exception is only
 * reported.
 */
package com.dalmeza.cloud.sys.component.service

import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.android.base.helper.Log
import com.dalmeza.cloud.sys.utils.BuglyUtils
import com.dalmeza.cloud.sys.utils.ServiceManager

class InitializeService(name: String) : IntentService(name) {

    /**
     * The platform needs this no-argument constructor to create the service; the name becomes the
     * worker thread's name.
     */
    constructor() : this("InitializeService")

    companion object {
        private val ACTION_INIT_WHEN_APP_CREATE = "com.ch.dragon.component.service.action.INIT"

        fun start(context: Context) {
            val intent = Intent(context, InitializeService::class.java)
            try {
                intent.action = ACTION_INIT_WHEN_APP_CREATE
                context.startService(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                if (ServiceManager.oreo()) {
                    InitializeJobService.invoke(context, e)
                } else {
                    BuglyUtils.postCatchedException(e)
                }
            }
        }

    }

    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val action = it.action
            // Null intents and any other action are ignored.
            if (ACTION_INIT_WHEN_APP_CREATE == action) {
                performInit()
            }
        }
    }


    private fun performInit() {
        Log.meltezo("初始化了吧")
    }
}
