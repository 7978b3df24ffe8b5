/*
 * Feedback screen that inflates its layout, sets the header title and passes submit-button taps to
 * SubmitClickListener; initViews must run after setContentView so findViewById can find the
 * button.
 */
package com.zallemex.codestudy.activity

import android.os.Bundle
import android.widget.Button

import app.feedback.HeaderActivity
import app.feedback.SubmitClickListener

import com.zallemex.codestudy.R

class FeedBackActivity : HeaderActivity() {
    fun initViews() {
        setHeaderTitle("意见反馈")
 
        this.findViewById<Button>(R.id.submit_view).setOnClickListener(SubmitClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        this.initViews()
    }
}
