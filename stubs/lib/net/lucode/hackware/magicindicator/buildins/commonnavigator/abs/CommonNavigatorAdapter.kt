/*
 * Stand-in for the MagicIndicator library's navigator adapter, which no registry here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import android.content.Context

abstract class CommonNavigatorAdapter {
    abstract fun getCount(): Int

    /**
     * Returns nothing here; the library's returns the indicator to draw.
     */
    abstract fun getIndicator(context: Context)

    abstract fun getTitleView(context: Context, index: Int): IPagerTitleView

    abstract fun getTitleWeight(context: Context, index: Int): Float
}
