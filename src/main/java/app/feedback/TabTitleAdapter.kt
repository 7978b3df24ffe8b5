/*
 * Builds tab titles from MainActivity's pagerAdapter, so count and text follow the pager. Each
 * title gets a translucent normal colour and a white selected colour. Each title also gets a
 * TabClickListener bound to its index, and no indicator is drawn.
 */
package app.feedback

import android.content.Context
import android.graphics.Color
import app.ui.tab.TabTitleView
import com.zallemex.codestudy.activity.MainActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 首页标签的标题适配器
 */
class TabTitleAdapter(val activity: MainActivity) : CommonNavigatorAdapter() {
    override fun getCount(): Int {
        // The !! throws if pagerAdapter is still null, so the navigator must be attached only
        // after the pager adapter is set.
        return activity.pagerAdapter?.count!!
    }

    // 不使用指示器
    override fun getIndicator(context: Context) {
    }

    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        val titleView = TabTitleView(context)
        titleView.text = activity.pagerAdapter?.titles?.get(position)
        titleView.textSize = 20f
        // 设置标签的正常颜色
        titleView.normalColor = Color.parseColor("#88FFFFFF")
        // 设置标签的选中颜色
        titleView.selectedColor = Color.WHITE
        // 设置标签点击事件
        titleView.setOnClickListener(TabClickListener(this, position))
        return titleView
    }

    override fun getTitleWeight(context: Context, index: Int): Float {
        // Weights split the strip width. With three tabs the total is 4.2, so the first title gets
        // about 48% and the others about 29% and 24%.
        return when (index) {
            0 -> 2.0f
            1 -> 1.2f
            else -> 1.0f
        }
    }
}
