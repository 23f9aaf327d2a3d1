/*
 * Opens the user agreement from the first-open hint under the fytdoppo channel and checks when the
 * browser falls back to the bundled agreement page. A failed sub-resource load must not replace
 * the web page, while a failed main page load replaces it with the local asset once progress
 * reaches 100.
 */
package org.cocos2dx.javascript

import android.net.Uri
import android.text.Spanned
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.dalmeza.cloud.R
import com.dalmeza.cloud.bus.page.browser.BrowserActivity
import com.dalmeza.cloud.bus.pop.UserAgreementSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserOfflineTest {
    companion object {
        @BeforeClass @JvmStatic fun serve() {
            serve("fytdoppo")
        }
    }

    @Test
    fun agreementLinkOfTheFirstOpenHintFallsBackToTheLocalPageWhenTheWebPageFails() {
        val act = launch().get()
        assertTrue(await { dialogView(R.id.tv_ok)?.isShown == true })
        val text = (dialogView(R.id.tv_content) as TextView).text as Spanned
        // The agreement link is a clickable span inside the hint's text, so it is clicked through
        // the span itself.
        text.getSpans(0, text.length, UserAgreementSpan::class.java)[0].onClick(act.window.decorView)
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, shadowOf(act).nextStartedActivity).setup().get()
        val view = browser.findViewById<WebView>(R.id.browser_web)
        val web = shadowOf(view)
        assertTrue(web.lastLoadedUrl.endsWith("_oppo_agreement.html"))

        val icon = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(web.lastLoadedUrl).buildUpon().path("favicon.ico").build()
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The 404 comes from a favicon request that is not for the main frame, so the page URL
        // stays as it was.
        web.webViewClient.onReceivedHttpError(view, icon, WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        web.webChromeClient.onProgressChanged(view, 100)
        assertTrue(web.lastLoadedUrl.endsWith("_oppo_agreement.html"))

        // A host lookup error on the page's own URL is the case that triggers the fallback,
        // applied when loading reports 100.
        web.webViewClient.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_INTERNET_DISCONNECTED", web.lastLoadedUrl)
        web.webChromeClient.onProgressChanged(view, 100)
        assertEquals("file:///android_asset/agreement.html", web.lastLoadedUrl)
        assertTrue(browser.assets.open("agreement.html").reader().readText().isNotEmpty())
    }
}
