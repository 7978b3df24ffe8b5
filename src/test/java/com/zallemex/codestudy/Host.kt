package com.zallemex.codestudy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.zallemex.codestudy.activity.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/**
 * The host's part for the start and the tests: the API server's stand-in, the setting that points
 * the app at it, launching activities and letting the main thread run.
 */
object Host {
    /**
     * One server for the whole test process, started on first use and shared by every test.
     */
    val server by lazy { ApiServer() }

    fun pointAtServer() = System.setProperty("api.host", server.url)

    /** Starts the activity that the manifest names as launcher, as the launcher does. */
    fun launch(): Activity {
        val context = RuntimeEnvironment.getApplication()
        // !! fails when the manifest names no launcher activity.
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** Starts the activity that an intent asks for. */
    fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    fun startMain() = start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity

    /** Runs the main thread's tasks until the condition holds (10 s at most). */
    fun idleUntil(condition: () -> Boolean) {
        // Real time, because answers come from network threads that idling the main looper does
        // not drive.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs what is queued, including results posted from network threads.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            // Gives network threads time to post their results.
            Thread.sleep(10)
        }
    }
}
