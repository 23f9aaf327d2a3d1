// Stands in for PrivacySentry (privacy-compliance hooks): keeps whether the privacy notice was
// accepted (persisted in SharedPreferences) and the visitor mode of the builder given at init.
package com.yl.lib.sentry.hook

import android.content.Context

object PrivacySentry {
    object Privacy {
        private var context: Context? = null
        private var builder: PrivacySentryBuilder? = null

        fun init(ctx: Context, builder: PrivacySentryBuilder) {
            context = ctx.applicationContext ?: ctx
            this.builder = builder
        }

        fun getBuilder(): PrivacySentryBuilder? = builder

        fun hasShowPrivacy(): Boolean = prefs()?.getBoolean("show_privacy", false) ?: false

        fun updatePrivacyShow() {
            prefs()?.edit()?.putBoolean("show_privacy", true)?.apply()
        }

        fun openVisitorModel() {
            builder?.configVisitorModel(true)
        }

        fun closeVisitorModel() {
            builder?.configVisitorModel(false)
        }

        private fun prefs() = context?.getSharedPreferences("privacy_sentry", Context.MODE_PRIVATE)
    }
}
