/*
 * Moves from the splash screen to MainActivity with a zoom transition. It then finishes the splash
 * so back navigation does not return to it.
 */
package app.feedback

import android.content.Intent
import com.zallemex.codestudy.R
import com.zallemex.codestudy.activity.MainActivity
import com.zallemex.codestudy.activity.SplashActivity

class SplashToMainRunnable(private val activity: SplashActivity) : Runnable {
    override fun run() {
        val intent = Intent(activity, MainActivity::class.java)
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout)
        activity.startActivity(intent)
        // The transition is set again after startActivity, since that call is the one applied to
        // this launch.
        activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout)

        activity.finish()
    }
}
