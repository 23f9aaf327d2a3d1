/*
 * Starts the full app against a local server set up for fytd and waits for the login page, by
 * which time the ad SDK context must exist. It then calls the game's JS entry points for an image
 * ad and a banner. Both ad containers in the activity's ad view must show, each with the title the
 * test ads give for their position. The banner's success callback must then be sent back to the
 * game script.
 */
package com.dalmeza.cloud.bus.ad.base

import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.ad.utils.Pos
import com.elravo.sdk.business.engine.AdContext
import org.cocos2dx.javascript.await
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.launch
import org.cocos2dx.javascript.page
import org.cocos2dx.javascript.serve
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdImageTest {
    companion object {
        @BeforeClass @JvmStatic fun serve() {
            // Runs once for the class, before any test starts the app.
            serve("fytd")
        }
    }

    @Test
    fun startedAdSdkStartsNoahAndTheGamesImageAndBannerAdsRenderIntoTheAppsAdLayout() {
        val act = launch().get()
        // await polls until the condition holds, so the start-up flow has reached login before the
        // ads are requested.
        assertTrue(await { act.page() == R.id.loginFragment })
        assertNotNull(AdContext.getInstance())
        JSFunction.showAdImage(0, 825, 1080, 0, "game")
        JSFunction.showBanner("game")
        val bind = act.busAdView.bind
        assertTrue(await { bind.rlImgAd.isShown && bind.rlBannerAd.isShown })
        // Test ads title themselves Ad followed by their position, which shows which request
        // filled which container.
        assertEquals("Ad ${Pos.STATIC_IMAGE}", bind.includeImgAd.adTitle.text)
        assertEquals("Ad ${Pos.BANNER_AD}", bind.includeBannerAd.adTitle.text)
        // Success reaches the game only as this script string, checked in the bridge's recorded
        // scripts.
        assertTrue(await { "cc.NativeUtils.showBannerCallback('{\"result\":\"success\"}')" in Cocos2dxJavascriptJavaBridge.scripts })
    }
}
