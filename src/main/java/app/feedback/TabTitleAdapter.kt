package app.feedback

import android.content.Context
import android.graphics.Color
import app.ui.tab.TabTitleView
import com.zallemex.codestudy.activity.MainActivity
import d.a.a.a.b.a.a.a_2
import d.a.a.a.b.a.a.d_2

/**
 * 首页标签的标题适配器
 */
class TabTitleAdapter(val activity: MainActivity) : a_2() {
    override fun a(): Int {
        // Throws if the pager adapter is null, instead of reporting zero tabs.
        return activity.pagerAdapter?.count!!
    }

    // 不使用指示器
    override fun a(context: Context) {
    }

    override fun a(context: Context, position: Int): d_2 {
        val titleView = TabTitleView(context)
        // A missing titles list leaves the tab text null.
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

    /**
     * Weight per tab: the first tab takes 2.0, the second 1.2, every other 1.0.
     */
    override fun b(context: Context, index: Int): Float {
        return when (index) {
            0 -> 2.0f
            1 -> 1.2f
            else -> 1.0f
        }
    }
}
