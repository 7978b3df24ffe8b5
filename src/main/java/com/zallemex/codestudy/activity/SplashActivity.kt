/*
 * Splash screen that shows its layout and, after a 2000 ms delay, runs SplashToMainRunnable on a
 * Handler bound to the main thread's looper.
 */
package com.zallemex.codestudy.activity

import android.os.Bundle
import android.os.Handler

import app.feedback.HeaderActivity
import app.feedback.SplashToMainRunnable

import com.zallemex.codestudy.R

 class SplashActivity : HeaderActivity() {
    private val handler = Handler()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        this.handler.postDelayed(SplashToMainRunnable(this), 2000)
    }
}
