package com.zallemex.codestudy.widget.anim

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Once set up, a tap on the layout reaches the listener with the layout itself.
 */
class BamLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    interface OnViewClickListener {
        fun onViewClick(view: View)
    }

    private var listener: OnViewClickListener? = null

    /**
     * Taps are ignored until setUp runs. The listener is read at tap time, so it may be set before
     * or after.
     */
    fun setUp() {
        // it is this layout, as the click listener sits on itself.
        setOnClickListener { listener?.onViewClick(it) }
    }

    fun setOnViewClickListener(listener: OnViewClickListener) {
        this.listener = listener
    }
}
