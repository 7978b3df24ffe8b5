/*
 * Stand-in for the MagicIndicator library's title view type, which no registry here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/**
 * Lacks the library's onEnter and onLeave scroll callbacks.
 */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)

    fun onDeselected(index: Int, totalCount: Int)
}
