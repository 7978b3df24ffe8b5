/*
 * Robolectric tests of app start and the home screen. They cover the OkGo client set up at
 * application start, the splash delay, and the privacy dialog gated by PolicyPreferences. They
 * also cover tab titles bound to the ViewPager, the side menu, the back key and the choice of API
 * host. setUp points api.host at the local server before any activity starts.
 */
package com.zallemex.codestudy

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.config.ApiConfig
import app.config.H5Urls
import app.config.PolicyPreferences
import com.lzy.okgo.OkGo
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.zallemex.codestudy.activity.FeedBackActivity
import com.zallemex.codestudy.activity.MainActivity
import com.zallemex.codestudy.activity.SplashActivity
import com.zallemex.codestudy.data.WebData
import java.time.Duration
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @Before
    fun setUp() {
        Host.pointAtServer()
    }

    @Test
    fun startSetsUpTheClientAndTheSplashOpensMainAfterTwoSeconds() {
        // Robolectric creates the application before the test body runs, so these checks see the
        // client as it was configured at start.
        assertEquals(30_000, OkGo.okHttpClient.readTimeoutMillis())
        assertEquals(30_000, OkGo.okHttpClient.writeTimeoutMillis())
        assertEquals(30_000, OkGo.okHttpClient.connectTimeoutMillis())
        assertTrue(OkGo.okHttpClient.interceptors().single() is HttpLoggingInterceptor)
        assertTrue(OkGo.okHttpClient.cookieJar() is CookieJarImpl)
        assertEquals("OnlineLearning", OkGo.commonHeaders.headersMap["commonHeaderKey1"])

        val splash = Host.launch()
        assertTrue(splash is SplashActivity)
        // At 1,900 ms no activity has started yet; the next 100 ms reach the 2 s mark and
        // MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(R.anim.zoomin, shadowOf(splash).pendingTransitionEnterAnimationResourceId)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun privacyDialogShowsUntilAgreedAndDisagreeClosesTheApp() {
        // Clearing the stored agreement makes the next start show the dialog.
        PolicyPreferences.isAgreePolicy = false
        val first = Host.startMain()
        val refused = ShadowDialog.getLatestDialog()
        assertTrue(refused.isShowing)
        // Not cancelable: back or a tap outside cannot dismiss it, so only the two buttons can
        // close it.
        assertFalse(shadowOf(refused).isCancelable)
        refused.findViewById<Button>(R.id.disagree_view).performClick()
        assertFalse(refused.isShowing)
        // Disagreeing dismisses the dialog and finishes the activity.
        assertTrue(first.isFinishing)

        Host.startMain()
        val agreed = ShadowDialog.getLatestDialog()
        agreed.findViewById<Button>(R.id.agree_view).performClick()
        assertFalse(agreed.isShowing)
        assertTrue(PolicyPreferences.isAgreePolicy)
        Host.startMain()
        // The agreement was stored, so the third start shows no new dialog and the latest dialog
        // is still the agreed one.
        assertSame(agreed, ShadowDialog.getLatestDialog())
    }

    @Test
    fun tabTitlesSwitchPagesAndFollowThePager() {
        val main = Host.startMain()
        val titles = main.findViewById<MagicIndicator>(R.id.magic_indicator).navigator!!.titleContainer
        val first = titles.getChildAt(0) as TextView
        val second = titles.getChildAt(1) as TextView
        assertEquals("就业班", first.text)
        assertEquals("回车课堂", second.text)
        // The weights 2.0 and 1.2 split the title row unevenly between the two tabs.
        assertEquals(2.0f, (first.layoutParams as LinearLayout.LayoutParams).weight)
        assertEquals(1.2f, (second.layoutParams as LinearLayout.LayoutParams).weight)
        val normal = Color.parseColor("#88FFFFFF")
        // The selected title is white and the other one uses the normal color.
        assertEquals(listOf(Color.WHITE, normal), listOf(first.currentTextColor, second.currentTextColor))

        // Tapping a title moves the pager, and moving the pager recolors the titles, so the
        // binding works both ways.
        second.performClick()
        val pager = main.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(1, pager.currentItem)
        assertEquals(listOf(normal, Color.WHITE), listOf(first.currentTextColor, second.currentTextColor))
        pager.currentItem = 0
        assertEquals(listOf(Color.WHITE, normal), listOf(first.currentTextColor, second.currentTextColor))
    }

    @Test
    fun sideMenuEntriesDoTheirActions() {
        val main = Host.startMain()
        val menu = main.findViewById<View>(R.id.menu_layout)
        // Each click on menu_view flips the menu between VISIBLE and GONE.
        main.findViewById<View>(R.id.menu_view).performClick()
        assertEquals(View.VISIBLE, menu.visibility)
        main.findViewById<View>(R.id.menu_view).performClick()
        assertEquals(View.GONE, menu.visibility)

        main.findViewById<View>(R.id.policy_view).performClick()
        assertEquals(WebData(H5Urls.getPolicyUrl(), "隐私政策"), shadowOf(main).nextStartedActivity.getSerializableExtra("extra.key.web.data"))
        main.findViewById<View>(R.id.protocol_view).performClick()
        assertEquals(WebData(H5Urls.getServiceUrl(), "服务协议"), shadowOf(main).nextStartedActivity.getSerializableExtra("extra.key.web.data"))
        main.findViewById<View>(R.id.feedback_view).performClick()
        assertEquals(FeedBackActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.exit_view).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun backOnTheHomeScreenGoesToTheLauncherHome() {
        val main = Host.startMain()
        // Back is consumed (true) and sends the launcher home intent instead of finishing the
        // activity.
        assertTrue(main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(shadowOf(main).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertFalse(main.isFinishing)
    }

    @Test
    fun apiAddressIsTheSettingElseTheLiveMainHost() {
        assertEquals(Host.server.url + "/vest/course/1", ApiConfig.buildUrl("/vest/course/1"))
        // Without the property, buildUrl falls back to the live host, and isPro() reports true.
        System.clearProperty("api.host")
        assertEquals("https://app.service.example/vest/course/1", ApiConfig.buildUrl("/vest/course/1"))
        assertTrue(ApiConfig.isPro())
    }
}
