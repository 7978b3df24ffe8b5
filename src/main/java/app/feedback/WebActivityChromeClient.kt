/*
 * Connects WebActivity's page events to its UI: it shows load progress, swaps the web view for
 * full-screen custom views such as video, and routes file uploads through a system chooser. The
 * state lives in the activity: the current custom view with its callback, and the pending file
 * path callback. The activity must complete that callback when a result arrives with its chooser
 * request code.
 */
package app.feedback

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.zallemex.codestudy.R
import com.zallemex.codestudy.activity.WebActivity
import com.zallemex.codestudy.widget.CustomWebView
import android.content.Intent
import app.http.showToast

class WebActivityChromeClient(private val activity: WebActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // At 100 the bar hides, and any other value shows it with that progress, so the bar
        // reappears when a new load starts.
        if (newProgress == 100) {
            activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        } else {
            activity.findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            activity.findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        super.onShowCustomView(view, callback)
        // Only one custom view is allowed at a time: a second request is declined right away
        // through its own callback.
        if (activity.getCustomView() != null) {
            callback.onCustomViewHidden()
            return
        }

        activity.setCustomView(view)
        val content = activity.findViewById<FrameLayout>(R.id.videoLayout)
        content.addView(activity.getCustomView())

        val webView = activity.findViewById<CustomWebView>(R.id.webView)
        webView.visibility = View.GONE

        activity.setCustomViewCallback(callback)
        // Full-screen content is forced to landscape while the custom view is showing.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    override fun onHideCustomView() {
        activity.hideCustomView()
        super.onHideCustomView()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // A still-pending callback is answered with null, ending that request as cancelled before
        // the new one replaces it.
        if(activity.getFilePathCallback() != null) {
            activity.getFilePathCallback()?.onReceiveValue(null)
            activity.setFilePathCallback(null)
        }
        // Set up new callback
        activity.setFilePathCallback(filePathCallback)
        val intent: Intent = fileChooserParams.createIntent()
        try {
            // The result is matched by fileChooserRequestCode in the activity's result handling.
            activity.startActivityForResult(intent, activity.getFileChooserRequestCode())
        } catch (e: ActivityNotFoundException) {
            // We were unable to open the file chooser so we remove callback and return
            activity.setFilePathCallback(null)
            showToast(activity.baseContext, "Cannot Open File Chooser", Toast.LENGTH_SHORT)
            // Returning false tells WebView no chooser was shown, so it does not wait on
            // filePathCallback.
            return false
        }

        return true
    }
}
