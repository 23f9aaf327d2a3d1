/*
 * Checks that adding a download registers AppInstallReceiver with the app. It also checks that the
 * download's onInstalled runs once even when the package-added broadcast for its package arrives
 * twice. The download is a dynamic proxy of IDown that reports its package name, counts installs
 * and compares by identity.
 */
package com.dalmeza.cloud.sys.component

import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.android.base.application.BaseApp
import com.android.base.application.BaseAppTest
import com.dalmeza.cloud.sys.component.broadcast.AppInstallReceiver
import com.meltezo.adsdkgroup.inter.IDown
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseAppTest.TestApp::class)
class AppInstallReceiverTest {

    @Test
    fun addingADownloadListensForItsInstallOnce() {
        var installs = 0
        // A proxy avoids writing out every IDown method; methods not listed return null.
        val down = Proxy.newProxyInstance(IDown::class.java.classLoader, arrayOf(IDown::class.java)) { proxy, m, args ->
            when (m.name) {
                "packageName" -> "com.example.game"
                "onInstalled" -> installs++
                "equals" -> proxy === args[0]
                "hashCode" -> 0
                else -> null
            }
        } as IDown
        AppInstallReceiver.addIDown(down)
        assertTrue(shadowOf(BaseApp.instance()).registeredReceivers.any { it.broadcastReceiver is AppInstallReceiver })

        // The package name in the data URI matches the proxy's packageName.
        repeat(2) { BaseApp.instance().sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"))) }
        shadowOf(Looper.getMainLooper()).idle()
        // The second broadcast adds nothing, so a download is told of its install only once.
        assertEquals(1, installs)
    }
}
