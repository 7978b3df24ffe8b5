package com.zallemex.codestudy

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start: runs the app under Robolectric as its users run it. It starts the API server's
 * stand-in, points the app at it, launches the launcher activity, lets the splash's 2 s pass,
 * starts the activity that the splash asked for and prints what the screen shows.
 * Run: mvn test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {
    @Test
    fun run() {
        // Must come before launch: the app takes its API address from api.host.
        Host.pointAtServer()
        val splash = Host.launch()
        println("== ${splash.javaClass.simpleName}\n" + describe(splash.window.decorView))
        // Moves the main looper's clock through the splash's 2 s delay, so it starts its next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val main = Host.start(shadowOf(splash).nextStartedActivity)
        // One real second lets background requests answer and the lists fill.
        val end = System.currentTimeMillis() + 1_000
        Host.idleUntil { System.currentTimeMillis() > end }
        println("== ${main.javaClass.simpleName}\n" + describe(main.window.decorView))
        val dialog = ShadowDialog.getLatestDialog()
        // Only shown while consent is not stored.
        if (dialog != null && dialog.isShowing) println("== dialog\n" + describe(dialog.window!!.decorView))
    }

    /**
     * Prints visible text and list sizes only; hidden views and all their children are skipped.
     */
    private fun describe(view: View, indent: String = ""): String = when {
        view.visibility != View.VISIBLE -> ""
        view is TextView -> "$indent${view.text}\n"
        // Prints null as the count when no adapter is set.
        view is RecyclerView -> "$indent[list of ${view.adapter?.itemCount} classes]\n"
        view is ViewGroup -> (0 until view.childCount).joinToString("") { describe(view.getChildAt(it), "$indent  ") }
        else -> ""
    }
}
