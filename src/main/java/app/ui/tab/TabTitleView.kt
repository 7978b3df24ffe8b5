package app.ui.tab

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title in selectedColor while its page is selected, in normalColor otherwise.
 */
class TabTitleView(context: Context) : TextView(context), IPagerTitleView {
    /**
     * Both start at 0, which is fully transparent, so they must be set before the first selection.
     */
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
    }

    override fun onSelected(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun onDeselected(index: Int, totalCount: Int) = setTextColor(normalColor)
}
