/*
 * Stand-in for the MagicIndicator library's CommonNavigator, which no registry here serves: lays the
 * adapter's titles out by weight and marks the selected page's title.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class CommonNavigator(context: Context) : FrameLayout(context) {
    var adapter: CommonNavigatorAdapter? = null
    val titleContainer = LinearLayout(context)
    private val titles = mutableListOf<IPagerTitleView>()

    init {
        addView(titleContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Called by the indicator once this navigator is set on it; the first page starts selected.
     */
    fun attach() {
        val adapter = adapter ?: return
        titleContainer.removeAllViews()
        titles.clear()
        // The indicator is requested but never drawn here; the library's navigator draws it under
        // the titles.
        adapter.getIndicator(context)
        for (index in 0 until adapter.getCount()) {
            val title = adapter.getTitleView(context, index)
            titles.add(title)
            titleContainer.addView(title as View, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, adapter.getTitleWeight(context, index)))
        }
        onPageSelected(0)
    }

    fun onPageSelected(position: Int) {
        for ((index, title) in titles.withIndex()) {
            if (index == position) title.onSelected(index, titles.size) else title.onDeselected(index, titles.size)
        }
    }
}
