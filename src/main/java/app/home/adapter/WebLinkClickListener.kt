/*
 * Opens WebActivity for a tapped employment card. The tag gives the position, and
 * EmploymentClassAdapter.host must be the EmploymentClassFragment whose classList is indexed. The
 * entry's link and name are passed to WebActivity as a WebData extra.
 */
package app.home.adapter

import android.content.Intent
import android.view.View
import app.classlist.EmploymentClassFragment
import com.zallemex.codestudy.activity.WebActivity
import com.zallemex.codestudy.data.WebData
import com.zallemex.codestudy.widget.anim.BamLinearLayout

class WebLinkClickListener : BamLinearLayout.OnViewClickListener {
    override fun onViewClick(view: View) {
        val position = view.tag as Int
        val host = EmploymentClassAdapter.host
        if (host != null) {
            val fragment = host as EmploymentClassFragment
            val intent = Intent(fragment.context, WebActivity::class.java).apply {
                val data = fragment.classList[position]
                putExtra(
                        "extra.key.web.data",
                        data.linkUrl?.let {
                            WebData(url = it, title = data.name)
                        }
                )
            }
            fragment.startActivity(intent, null)
        }
    }

    companion object {
        /**
         * One shared instance, attached to every EmploymentHolder.
         */
        val instance = WebLinkClickListener()
    }
}
