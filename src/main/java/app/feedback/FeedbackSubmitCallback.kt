/*
 * Logs one fixed debug line for every result, ignoring status and payload.
 */
package app.feedback

import android.util.Log
import app.config.ApiCallback

class FeedbackSubmitCallback : ApiCallback() {
    override fun onResult(status: Int, message: String, result: Any) {
        Log.d("FeedBackActivity", "意见反馈提交成功")
    }
}
