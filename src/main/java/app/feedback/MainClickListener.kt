/*
 * Each instance holds one fixed index, so every menu view gets its own listener, and the when
 * chooses the action at click time. The two web entries go through openWeb, which wraps the URL
 * and title in a WebData under the extra key that WebActivity is started with.
 */
package app.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import app.config.H5Urls
import com.zallemex.codestudy.R
import com.zallemex.codestudy.activity.FeedBackActivity
import com.zallemex.codestudy.activity.WebActivity
import com.zallemex.codestudy.data.WebData

/**
 * The home screen's menu: 0 shows or hides it, 1 the privacy policy, 2 the service terms,
 * 3 feedback, 4 closes the app.
 */
class MainClickListener(private val index: Int, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                val menu = activity.findViewById<View>(R.id.menu_layout)
                // An INVISIBLE menu counts as hidden here and becomes VISIBLE; only VISIBLE turns
                // to GONE.
                menu.visibility = if (menu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            1 -> openWeb(H5Urls.getPolicyUrl(), "隐私政策")
            2 -> openWeb(H5Urls.getServiceUrl(), "服务协议")
            3 -> activity.startActivity(Intent(activity, FeedBackActivity::class.java))
            // finish() ends only this activity. Any index outside 0–4 makes the tap do nothing.
            4 -> activity.finish()
        }
    }

    private fun openWeb(url: String, title: String) {
        val intent = Intent(activity, WebActivity::class.java)
        intent.putExtra("extra.key.web.data", WebData(url = url, title = title))
        activity.startActivity(intent)
    }
}
