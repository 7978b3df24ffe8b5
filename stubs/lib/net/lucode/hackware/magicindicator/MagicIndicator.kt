/*
 * Stand-in for the MagicIndicator library, which no registry here serves: the tab bar view and its
 * binding to a ViewPager, with only the members that the app calls.
 */
package net.lucode.hackware.magicindicator

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Shows its navigator; setting one lays out its titles.
 */
class MagicIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var navigator: CommonNavigator? = null
        set(value) {
            field = value
            removeAllViews()
            if (value != null) {
                addView(value)
                value.attach()
            }
        }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }
}

/**
 * Hands the pager's page changes on to the indicator.
 */
object ViewPagerHelper {
    fun bind(indicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(IndicatorPageListener(indicator))
    }

    /**
     * Passes on only selection; the library's binding also forwards scroll offsets and state.
     */
    private class IndicatorPageListener(private val indicator: MagicIndicator) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            indicator.onPageSelected(position)
        }
    }
}
