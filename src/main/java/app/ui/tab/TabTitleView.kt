package app.ui.tab

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import d.a.a.a.b.a.a.d_2

/**
 * A tab title in selectedColor while its page is selected, in normalColor otherwise.
 */
class TabTitleView(context: Context) : TextView(context), d_2 {
    var normalColor = 0
    var selectedColor = 0

    init {
        gravity = Gravity.CENTER
    }

    override fun a(index: Int, totalCount: Int) = setTextColor(selectedColor)

    override fun b(index: Int, totalCount: Int) = setTextColor(normalColor)
}
