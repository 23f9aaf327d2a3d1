/*
 * Opens the system Settings screen by starting an ACTION_SETTINGS intent from the given activity,
 * without dismissing any popup.
 */
package com.dalmeza.cloud.bus.pop

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import com.dalmeza.cloud.views.view.textview.UiTextView

internal class NetErrorSettingsClick(
    private val activity: Activity
) : (UiTextView) -> Unit {

    override fun invoke(it: UiTextView) {
        val intent = Intent(Settings.ACTION_SETTINGS)
        activity.startActivity(intent)
    }

}
