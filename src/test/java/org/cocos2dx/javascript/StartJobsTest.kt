/*
 * Checks start-up work for a device with network state permission, LTE data and a last GPS fix.
 * The app reaches the login page and stores the location. It sends startup analytics carrying that
 * location to the server, reports a missing OAID, and loads the device id.
 */
package org.cocos2dx.javascript

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.telephony.TelephonyManager
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.BytedannceManager
import com.dalmeza.cloud.bus.config.AppInfoData
import com.bytedance.mobsec.metasec.ml.MSManagerUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        lateinit var server: AppServer

        @BeforeClass @JvmStatic fun serve() {
            server = serve("fytd")
        }
    }

    @Test
    fun startLocatesSendsAnalyticsReportsNoOaidAndLoadsTheDeviceId() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // LTE data and a known GPS location give the start-up jobs a network type and the
        // coordinates 30.5, 114.3 to pick up.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.5; longitude = 114.3 })
        val act = launch().get()
        // This test sets no access, and the start ends on the login page.
        assertTrue(await { act.page() == R.id.loginFragment })
        assertEquals(30.5 to 114.3, AppInfoData.lat to AppInfoData.lon)

        // server.hits is searched as text for the Startup and oa_lose events and the latitude,
        // since these arrive over loopback after launch.
        assertTrue(await { server.hits.toString().let { "\"Startup\"" in it && "\"oa_lose\"" in it && "\"lat\":30.5" in it } })
        // The OAID stays the empty string, matching the oa_lose event above.
        assertEquals("", AppInfoData.oaid)
        assertTrue(BytedannceManager.mDeviceID.isNotEmpty())
        // The security SDK instance for the app id has seen only the init scene.
        assertEquals(listOf("init"), MSManagerUtils.get(BytedannceManager.appID).scenes)
    }
}
