/*
 * Stand-in for the MagicIndicator library's size helper, which no registry here serves.
 */
package net.lucode.hackware.magicindicator.buildins

import android.content.Context

object UIUtil {
    /**
     * Turns dp into pixels for the context's screen.
     */
    fun dip2px(context: Context, dpValue: Double): Int = (dpValue * context.resources.displayMetrics.density + 0.5).toInt()
}
