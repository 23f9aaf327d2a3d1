// Stands in for PrivacySentry's proxy helper: an in-memory cache of values read once, and a log line
// for each recorded read.
package com.yl.lib.sentry.hook.util

import android.util.Log

class PrivacyProxyUtil {
    object Util {
        private val cache = HashMap<String, String>()

        fun hasReadStaticParam(key: String) = cache.containsKey(key)

        fun putCacheStaticParam(value: String, key: String) {
            cache[key] = value
        }

        fun getCacheStaticParam(default: String, key: String) = cache[key] ?: default

        fun doFilePrinter(funName: String, methodDocumentDesc: String = "", args: String = "", bVisitorModel: Boolean = false, bCache: Boolean = false) {
            Log.d("PrivacySentry", "$funName $methodDocumentDesc $args visitor=$bVisitorModel cache=$bCache")
        }
    }
}
