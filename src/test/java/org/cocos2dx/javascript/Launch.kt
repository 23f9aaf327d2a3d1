package org.cocos2dx.javascript

import android.Manifest
import android.os.Looper
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.google.gson.JsonParser
import com.meltezo.adsdkgroup.Loopback
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import java.time.Duration

/** The server stand-in on loopback and the channel the APK carries; call before the app is created. */
fun serve(channel: String): AppServer {
    System.setProperty("app.channel", channel)
    return Loopback.server()
}

/** Starts the launcher with the start-up permissions granted. */
fun launch(): ActivityController<AppActivity> {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    return Robolectric.buildActivity(AppActivity::class.java).setup()
}

fun AppActivity.page(): Int? =
    (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentDestination?.id

/** Lets the main looper's clock run (answers come over loopback, ads and timers take seconds) until done. */
fun await(done: () -> Boolean): Boolean {
    for (i in 0 until 2000) {
        if (done()) return true
        Thread.sleep(5)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
    }
    return done()
}

fun dialogView(id: Int): View? = ShadowDialog.getLatestDialog()?.findViewById(id)

/** The ad config gives the reward video position one Pangle reward video. */
fun AppServer.rewardVideo() {
    val pos = Pos.VIDEO_TASK_VIDEO_OTHER
    ads["$pos"] = JsonParser.parseString("""{"adIdList":[1],"adInfo":{"1":{"id":1,"type":101501,"posId":"$pos"}}}""").asJsonObject
}
