/*
 * Handles the feedback submit click: it trims leading and trailing whitespace by index only to
 * reject blank input with a toast. Otherwise it posts the untrimmed text to the feedback endpoint
 * through HttpHelper with FeedbackSubmitCallback. It shows success and closes the activity without
 * waiting for the response.
 */
package app.feedback

import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.config.ApiConfig
import app.http.HttpHelper
import app.http.showToast
import com.lzy.okgo.model.HttpParams
import com.zallemex.codestudy.R
import com.zallemex.codestudy.activity.FeedBackActivity

class SubmitClickListener(private val activity: FeedBackActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val editText = activity.findViewById<EditText>(R.id.content_view)
        val content = editText.text.toString()
        val size = content.length
        var start = 0
        var end = size - 1
        var startFound = false
        // Example: "  hi " gives start 2 and end 3, so the kept range is "hi". All-blank text
        // pushes start past end, and empty text starts with end -1, so both leave an empty range.
        while (start <= end) {
            // 取头部或尾部的字符
            val firstCh = if (!startFound) content[start] else content[end]
            // 空格判断
            val isBlank = Character.isWhitespace(firstCh) || Character.isSpaceChar(firstCh)

            if (!startFound) {
                if (!isBlank) {
                    startFound = true
                } else {
                    start++
                }
            } else {
                if (!isBlank) {
                    break
                }
                end--
            }
        }

        if (content.subSequence(start, end + 1).toString().isEmpty()) {
            showToast(activity, "内容不能为空", Toast.LENGTH_SHORT)
            return
        }

        // 提交消息反馈
        val params = HttpParams().apply {
            put("content", content, true)
        }
        val url = ApiConfig.buildUrl("/bxg/fb/addfb")
        HttpHelper.sendRequest(activity, url, params, FeedbackSubmitCallback())
        // This toast comes before any reply, so it appears even if the request later fails.
        showToast(activity, "提交成功", Toast.LENGTH_SHORT)
        activity.finish()
    }
}
