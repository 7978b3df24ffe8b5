/*
 * Robolectric tests of WebActivity and FeedBackActivity. openPage builds a WebActivity whose
 * WebData extra carries pageUrl, and the tests reach the WebView's clients through its shadow and
 * call their callbacks directly. request() supplies a minimal WebResourceRequest for the newer
 * shouldOverrideUrlLoading overload. installWebViewProvider puts a proxy provider in place so that
 * file chooser results can be parsed.
 */
package com.zallemex.codestudy

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.zallemex.codestudy.activity.FeedBackActivity
import com.zallemex.codestudy.activity.WebActivity
import com.zallemex.codestudy.data.WebData
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebAndFeedbackTest {
    private val pageUrl = "https://h5.service.example/class/101.html"

    @Before
    fun setUp() {
        Host.pointAtServer()
    }

    private fun openPage(): ActivityController<WebActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
        return Robolectric.buildActivity(WebActivity::class.java, intent.putExtra("extra.key.web.data", WebData(pageUrl, "Java 就业班"))).setup()
    }

    private fun WebActivity.webView() = findViewById<WebView>(R.id.webView)

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The device's WebView provider, which Robolectric lacks: only its file chooser result parsing. */
    private fun installWebViewProvider() {
        // Builds a dynamic proxy for the named interface, and every call on it goes to answer with
        // the method name and its arguments.
        fun proxy(name: String, answer: (String, Array<Any?>?) -> Any?) =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Class.forName(name))) { _, method, args -> answer(method.name, args) }
        // Every Statics call answers like parseFileChooserResult(resultCode, intent). It returns
        // the intent's data as a one-element array when the code is RESULT_OK, and null when the
        // code differs or there is no data.
        val statics = proxy("android.webkit.WebViewFactoryProvider\$Statics") { _, args ->
            (args!![1] as Intent?)?.data?.takeIf { args[0] == Activity.RESULT_OK }?.let { arrayOf(it) }
        }
        // The provider returns statics for getStatics and null for any other method.
        val provider = proxy("android.webkit.WebViewFactoryProvider") { name, _ -> statics.takeIf { name == "getStatics" } }
        // Sets the private static field by reflection, so WebView code uses this provider instead
        // of looking for a real one.
        Class.forName("android.webkit.WebViewFactory").getDeclaredField("sProviderInstance").apply { isAccessible = true }.set(null, provider)
    }

    @Test
    fun pageShowsTitleLoadsProgressesGoesBackAndClosesFromScript() {
        val page = openPage().get()
        assertEquals("Java 就业班", page.findViewById<TextView>(R.id.header_center_view).text)
        val web = shadowOf(page.webView())
        assertEquals(pageUrl, web.lastLoadedUrl)
        val progress = page.findViewById<ProgressBar>(R.id.progressBar)
        // At 40 the bar shows and carries the value; at 100 it hides.
        web.webChromeClient.onProgressChanged(page.webView(), 40)
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals(40, progress.progress)
        web.webChromeClient.onProgressChanged(page.webView(), 100)
        assertEquals(View.GONE, progress.visibility)

        // While there is history, both the back key and the header's first child call goBack,
        // which makes two calls, and the activity stays open.
        web.setCanGoBack(true)
        page.onBackPressed()
        (page.findViewById<ViewGroup>(R.id.header_layout).getChildAt(0)).performClick()
        assertEquals(2, web.goBackInvocations)
        assertFalse(page.isFinishing)
        web.setCanGoBack(false)
        // With no history left, back finishes the activity.
        page.onBackPressed()
        assertTrue(page.isFinishing)

        val script = openPage().get()
        (shadowOf(script.webView()).getJavascriptInterface("Native") as WebActivity).finishActivity()
        Host.idleUntil { script.isFinishing }
    }

    @Test
    fun linkRulesSendAppSchemesOutAndKeepWebLinksIn() {
        val page = openPage().get()
        val client = shadowOf(page.webView()).webViewClient
        // The same rules are checked through both overloads: the request-based one and the String
        // one.
        for (route in listOf<(String) -> Boolean>({ client.shouldOverrideUrlLoading(page.webView(), request(it)) }, { client.shouldOverrideUrlLoading(page.webView(), it) })) {
            // Each app scheme is consumed (true) and handed to the system as ACTION_VIEW with the
            // same URI.
            for (url in listOf("tel:10086", "mailto:help@service.example", "weixin://dl/business")) {
                assertTrue(route(url))
                val sent = shadowOf(page).nextStartedActivity
                assertEquals(Intent.ACTION_VIEW to Uri.parse(url), sent.action to sent.data)
            }
            // A tenpay payment page stays in the WebView, which loads it again with the Referer
            // header added.
            val pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1"
            assertTrue(route(pay))
            assertEquals(pay, shadowOf(page.webView()).lastLoadedUrl)
            assertEquals(mapOf("Referer" to "http://pay.study-site.example"), shadowOf(page.webView()).lastAdditionalHttpHeaders)

            // Any other scheme is consumed silently: no activity starts and the last loaded URL is
            // still the payment page.
            assertTrue(route("ftp://files.service.example/a"))
            assertNull(shadowOf(page).nextStartedActivity)
            assertEquals(pay, shadowOf(page.webView()).lastLoadedUrl)

            // An https link is consumed too, and the WebView loads it itself.
            assertTrue(route("https://h5.service.example/next.html"))
            assertEquals("https://h5.service.example/next.html", shadowOf(page.webView()).lastLoadedUrl)
        }
    }

    @Test
    fun fullscreenViewFileChooserAndOrientation() {
        val controller = openPage()
        val page = controller.get()
        val chrome = shadowOf(page.webView()).webChromeClient
        var hidden = 0
        val video = View(page)
        // The callback counts how often the custom view is hidden.
        chrome.onShowCustomView(video) { hidden++ }
        assertEquals(video, page.findViewById<FrameLayout>(R.id.videoLayout).getChildAt(0))
        assertEquals(View.GONE, page.webView().visibility)
        // While the custom view is showing, the WebView is hidden and the screen is forced to
        // landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.requestedOrientation)
        // Back while the video is fullscreen only leaves fullscreen: the callback runs once, the
        // container empties and the page returns.
        page.onBackPressed()
        assertEquals(1, hidden)
        assertEquals(0, page.findViewById<FrameLayout>(R.id.videoLayout).childCount)
        assertEquals(View.VISIBLE, page.webView().visibility)
        assertFalse(page.isFinishing)

        var chosen: Array<Uri>? = null
        val params = object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("image/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        }
        // This must come before the result arrives, because parsing the result goes through the
        // provider.
        installWebViewProvider()
        assertTrue(chrome.onShowFileChooser(page.webView(), ValueCallback { chosen = it }, params))
        val file = Uri.parse("content://media/photo/1")
        // Sends the result of the started chooser intent back; the provider turns its data into
        // the array passed to the callback.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), chosen)

        val header = page.findViewById<View>(R.id.header_layout)
        // Landscape hides the header and portrait shows it again.
        controller.configurationChange(Configuration(page.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertEquals(View.GONE, header.visibility)
        controller.configurationChange(Configuration(page.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertEquals(View.VISIBLE, header.visibility)
    }

    @Test
    fun feedbackRefusesBlankTextAndSendsTheRest() {
        val feedback = Host.start(Intent(RuntimeEnvironment.getApplication(), FeedBackActivity::class.java))
        assertEquals("意见反馈", feedback.findViewById<TextView>(R.id.header_center_view).text)
        val received = Host.server.feedback.size
        // Text made only of spaces and line breaks counts as blank, so it is refused and the
        // screen stays open.
        feedback.findViewById<EditText>(R.id.content_view).setText(" \n ")
        feedback.findViewById<Button>(R.id.submit_view).performClick()
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(feedback.isFinishing)

        feedback.findViewById<EditText>(R.id.content_view).setText(" 希望多开 Kotlin 课 ")
        feedback.findViewById<Button>(R.id.submit_view).performClick()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isFinishing)
        // The server receives the text asynchronously, hence the wait. The text arrives with its
        // spaces kept, untrimmed.
        Host.idleUntil { Host.server.feedback.size > received }
        assertEquals(listOf(" 希望多开 Kotlin 课 "), Host.server.feedback.drop(received))
    }
}
