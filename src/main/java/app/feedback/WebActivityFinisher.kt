/*
 * Runnable that only finishes the given WebActivity when it runs.
 */
package app.feedback

import com.zallemex.codestudy.activity.WebActivity

class WebActivityFinisher(private val activity: WebActivity): Runnable {
    override fun run() = activity.finish()
}
