/*
 * Base activity for screens with a shared header: setHeaderTitle fills the header text when the
 * layout has header_center_view, and goBack takes a View so it can act as a click handler that
 * runs normal back handling.
 */
package app.feedback

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.zallemex.codestudy.R

open class HeaderActivity : FragmentActivity() {
    fun setHeaderTitle(title: String?) {
        val centerView = findViewById<TextView>(R.id.header_center_view)
        centerView?.text = title
    }

    fun goBack(v: View) {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
