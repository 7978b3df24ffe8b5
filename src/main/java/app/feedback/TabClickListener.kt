/*
 * Switches MainActivity's view_pager to the tab position that was captured when the title view was
 * built.
 */
package app.feedback

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zallemex.codestudy.R

class TabClickListener(private val adapter: TabTitleAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewPager = adapter.activity.findViewById<ViewPager>(R.id.view_pager)
        viewPager.currentItem = position
    }
}
