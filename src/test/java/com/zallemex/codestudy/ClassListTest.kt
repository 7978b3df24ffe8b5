/*
 * Robolectric tests of MainActivity's two course pages: the employment list and the
 * return-to-class grid. setUp points api.host at the local ApiServer. startAndLoad starts
 * MainActivity, then runs the main looper until both pages' swipe spinners stop, which marks the
 * end of their first loads. The tests then check the loaded names, layouts, item spacers, a
 * refresh, the error toast, a rotation while loading, and taps that open a web page or the mini
 * program.
 */
package com.zallemex.codestudy

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.classlist.BaseClassFragment
import app.classlist.EmploymentClassFragment
import app.classlist.EmploymentRefreshListener
import app.classlist.GridRefreshListener
import app.classlist.ReturnToClassFragment
import com.zallemex.codestudy.activity.MainActivity
import com.zallemex.codestudy.activity.WebActivity
import com.zallemex.codestudy.data.WebData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import server.ApiServer

@RunWith(RobolectricTestRunner::class)
class ClassListTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Host.pointAtServer()
    }

    /**
     * single() fails the test unless exactly one attached fragment is of type T.
     */
    private inline fun <reified T> page(): T = main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    private fun View.spinner() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

    private fun View.list() = findViewById<RecyclerView>(R.id.recyclerView)

    private fun startAndLoad() {
        main = Host.startMain()
        // Answers arrive on OkHttp threads and are posted to the main looper, so one idle() is not
        // enough. idleUntil keeps idling while real time passes.
        Host.idleUntil { !page<EmploymentClassFragment>().requireView().spinner().isRefreshing && !page<ReturnToClassFragment>().requireView().spinner().isRefreshing }
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, and the !!
     * then fails the test.
     */
    private fun RecyclerView.item(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The tap goes to the item's bamLinearLayout, which passes the click on to its listener.
     */
    private fun RecyclerView.tap(position: Int) = item(position).findViewById<View>(R.id.bamLinearLayout).performClick()

    @Test
    fun employmentListLoadsAndRefreshReplacesIt() {
        startAndLoad()
        val fragment = page<EmploymentClassFragment>()
        val list = fragment.requireView().list()
        assertEquals(listOf("Java 就业班", "Python 就业班", "前端就业班"), fragment.classList.map { it.name })
        assertEquals(RecyclerView.VERTICAL, (list.layoutManager as LinearLayoutManager).orientation)
        assertEquals(3, list.adapter!!.itemCount)
        // In the vertical list only position 0 shows the leading spacer; position 1 hides it.
        assertEquals(View.VISIBLE, list.item(0).findViewById<View>(R.id.spaceView).visibility)
        assertEquals(View.GONE, list.item(1).findViewById<View>(R.id.spaceView).visibility)
        val image = list.item(0).findViewById<ImageView>(R.id.imageView).drawable
        assertEquals(R.mipmap.list_placeholder, shadowOf(image).createdFromResId)

        // Recording the count first lets drop(requests) keep only the requests the refresh made:
        // exactly one, to /vest/course/1.
        val requests = Host.server.requests.size
        // The listener is called directly rather than by a swipe, so the spinner is turned on by
        // hand to give the wait below something to end.
        fragment.requireView().spinner().isRefreshing = true
        EmploymentRefreshListener(fragment).onRefresh()
        Host.idleUntil { !fragment.requireView().spinner().isRefreshing }
        assertEquals(listOf("/vest/course/1"), Host.server.requests.drop(requests))
        assertEquals(3, fragment.classList.size)
    }

    @Test
    fun failedRequestOrErrorAnswerShowsTheToastAndStopsTheSpinner() {
        // A server that is started and then stopped leaves an address with nothing listening, so
        // the request fails to connect.
        val stopped = ApiServer()
        System.setProperty("api.host", stopped.url)
        stopped.stop()
        startAndLoad()
        assertEquals("数据加载失败，请稍后重试！", ShadowToast.getTextOfLatestToast())
        assertTrue(page<EmploymentClassFragment>().classList.isEmpty())

        // This covers the error-answer case: the request reaches the server, but every API path
        // now carries the /missing prefix.
        System.setProperty("api.host", Host.server.url + "/missing")
        // Resetting makes sure the assertion sees only the toast from this refresh.
        ShadowToast.reset()
        val grid = page<ReturnToClassFragment>()
        grid.requireView().spinner().isRefreshing = true
        GridRefreshListener(grid).onRefresh()
        Host.idleUntil { !grid.requireView().spinner().isRefreshing }
        assertEquals("数据加载失败，请稍后重试！", ShadowToast.getTextOfLatestToast())
        assertTrue(grid.classList.isEmpty())
    }

    @Test
    fun turningTheScreenWhileTheListsLoadStopsEverySpinner() {
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The sleep lets the first requests go out, so that recreate() happens while they are
        // still running.
        Thread.sleep(500)
        screen.recreate()
        main = screen.get()
        // Passes only if every BaseClassFragment of the recreated activity ends with its spinner
        // off within idleUntil's 10 s.
        Host.idleUntil { main.supportFragmentManager.fragments.filterIsInstance<BaseClassFragment>().none { it.requireView().spinner().isRefreshing } }
    }

    @Test
    fun tappingAnEmploymentClassOpensItsPage() {
        startAndLoad()
        page<EmploymentClassFragment>().requireView().list().tap(1)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // The URL comes from the tapped item's data, and the title is the class name.
        assertEquals(WebData("https://h5.service.example/class/102.html", "Python 就业班"), intent.getSerializableExtra("extra.key.web.data"))
    }

    @Test
    fun returnToClassGridShowsTwoPerRowWithTheLeadingSpaceOnTheFirstRow() {
        val requests = Host.server.requests.size
        startAndLoad()
        val grid = page<ReturnToClassFragment>().requireView().list()
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("SQL 入门", "Git 实战", "Linux 基础", "算法小课"), page<ReturnToClassFragment>().classList.map { it.name })
        val spaces = (0 until 4).map { grid.item(it).findViewById<View>(R.id.spaceView).visibility }
        // With 2 spans, positions 0 and 1 make up the first row, so both show the spacer and the
        // second row's items do not.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE, View.GONE), spaces)
        // The pause gives a duplicate request time to arrive before the count is checked.
        Thread.sleep(200)
        assertEquals(1, Host.server.requests.drop(requests).count { it == "/vest/course/2" })
    }

    @Test
    fun miniProgramTapWithoutWeChatShowsTheToast() {
        startAndLoad()
        page<ReturnToClassFragment>().requireView().list().tap(0)
        // No com.tencent.mm package is installed here, so the tap stops at the toast.
        assertEquals("未安装微信，无法打开小程序", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun miniProgramTapWithWeChatGoesOnToTheSdkSignatureCheck() {
        startAndLoad()
        // Installed packages are signed; this one's signature is not WeChat's.
        val weChat = PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature("0123456789abcdef"))
        }
        // With the package installed, the tap gets past the installed check, so no toast appears.
        // The SDK then refuses the send and logs the signature failure.
        shadowOf(main.packageManager).installPackage(weChat)
        page<ReturnToClassFragment>().requireView().list().tap(0)
        assertEquals(0, ShadowToast.shownToastCount())
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").any { it.msg == "sendReq failed for wechat app signature check failed" })
    }
}
