/*
 * Stand-in for the NiceImageView library's image view, which no registry here serves: a plain
 * ImageView.
 */
package com.zallemex.codestudy.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/**
 * Draws no rounded corners or borders, unlike the library's view.
 */
class NiceImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs)
