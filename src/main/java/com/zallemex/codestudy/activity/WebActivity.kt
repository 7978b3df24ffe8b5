/*
 * Hosts a WebView page described by a serialized WebData extra, with a header that can be hidden
 * and a full-screen custom view. LinkWebViewClient decides how each navigation is handled.
 * WebActivityChromeClient is handed this activity, and the public accessors are how outside code
 * reaches the custom view and the file-chooser callback that onActivityResult later completes.
 * Back presses close a shown custom view first, then walk web history, then finish. Page
 * JavaScript can also close the screen through the object exposed as Native.
 */
package com.zallemex.codestudy.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import app.config.ApiConfig
import app.feedback.HeaderActivity
import app.feedback.WebActivityChromeClient
import app.feedback.WebActivityFinisher
import app.http.ToastHolder

import com.zallemex.codestudy.R
import com.zallemex.codestudy.data.WebData
import com.zallemex.codestudy.widget.CustomWebView

class WebActivity : HeaderActivity() {
    private var webData: WebData? = null
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Request codes matched in onActivityResult: 100 for the Lollipop-and-later file chooser and 2
     * for the legacy upload callback.
     */
    private val fileChooserRequestCode = 100
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    private var uploadMessage: ValueCallback<Uri>? = null
    private val LEGACY_FILE_CHOOSER_REQUEST_CODE = 2
    private var hideHeader: Boolean? = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // Callers must put a WebData under this key, because the non-null cast throws if the extra
        // is missing.
        this.webData = this.intent.getSerializableExtra("extra.key.web.data") as WebData
        this.hideHeader = this.intent.getBooleanExtra("extra.key.hide.header", false)
        setHeaderTitle(this.webData?.title)
        if (this.hideHeader == true) {
            this.findViewById<RelativeLayout>(R.id.header_layout).visibility = View.GONE
        }
        // Exposes this activity to page scripts under the name Native; only methods marked
        // @JavascriptInterface, here finishActivity, can be called from JavaScript.
        this.findViewById<CustomWebView>(R.id.webView).addJavascriptInterface(this, "Native")
        val webView = this.findViewById<CustomWebView>(R.id.webView)
        webView.isVerticalScrollBarEnabled = true
        webView.setWebViewClient(LinkWebViewClient(this))
        webView.setWebChromeClient(WebActivityChromeClient(this))
        webView.loadUrl(this.webData?.url)
    }
    /**
     * JavaScript bridge calls arrive on a WebView background thread, so the finishing work is
     * posted to the UI thread.
     */
    @JavascriptInterface
    fun finishActivity() {
        runOnUiThread(WebActivityFinisher(this))
    }

    /**
     * A null customView means no full-screen custom view is showing; onBackPressed and
     * hideCustomView both decide on this.
     */
    fun isCustomViewHidden(): Boolean {
        return customView == null
    }

    fun getCustomView(): View? {
        return customView
    }
    fun setCustomView(customView: View?) {
        this.customView = customView
    }
    fun setCustomViewCallback(customViewCallback: WebChromeClient.CustomViewCallback?) {
        this.customViewCallback = customViewCallback
    }
 fun getFilePathCallback(): ValueCallback<Array<Uri>>?{
        return filePathCallback
    }
    fun setFilePathCallback(filePathCallback: ValueCallback<Array<Uri>>?) {
        this.filePathCallback =filePathCallback
    }
    fun getFileChooserRequestCode(): Int {
        return fileChooserRequestCode
    }
    /**
     * Keeps ordinary http and https links inside this WebView and hands app, mail and phone
     * schemes to other apps.
     */
    private class LinkWebViewClient(  val context: Context) : WebViewClient() {
        /**
         * Cancelling refuses any page whose certificate check fails instead of loading it.
         */
        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            sslErrorHandler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val url: String = request.url.toString()
                if (TextUtils.isEmpty(url)) {
                    return false
                }
                try {
                    if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        context.startActivity(intent)
                        return true
                    } else if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                        val heads: MutableMap<String, String> = HashMap()
                        // The Referer host is one of two fixed hosts, picked by ApiConfig.isPro().
                        heads["Referer"] = if (ApiConfig.isPro()) "http://pay.study-site.example" else "http://proxy.study-site.example"
                        view.loadUrl(url, heads)
                        return true
                    } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        return true
                    }
                } catch (ex: Exception) {
                    return false
                }
                view.loadUrl(url)
                true
            } else {
                super.shouldOverrideUrlLoading(view, request)
            }
        }

        /**
         * String-based overload that applies the same routing rules as the request-based one
         * above.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            try {
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    context.startActivity(intent)
                    return true
                } else if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb")) {
                    val heads: MutableMap<String, String> = HashMap()
                    heads["Referer"] = if (ApiConfig.isPro()) "http://pay.study-site.example" else "http://proxy.study-site.example"
                    view.loadUrl(url, heads)
                    return true
                } else if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    return true
                }
            } catch (ex: java.lang.Exception) {
            return false }
            view.loadUrl(url)
            return true
        }
    }


    /**
     * Always makes the WebView visible again. When a custom view is showing, it removes that view
     * from videoLayout and tells the WebView through the stored callback that it is hidden. It
     * then clears the view so isCustomViewHidden returns true, and locks the screen to portrait.
     */
    fun hideCustomView() {
        findViewById<CustomWebView>(R.id.webView).setVisibility(View.VISIBLE)
        if (this.customView == null) {
            return
        }
        this.customView!!.setVisibility(View.GONE)
        findViewById<FrameLayout>(R.id.videoLayout).removeView(customView)
        customViewCallback!!.onCustomViewHidden()
        customView = null
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * On Lollipop and later, parseResult turns the result into a Uri array, or null on cancel, and
     * the callback is cleared after one delivery. On older versions the legacy upload callback
     * gets the picked Uri or null. Any other request code shows a short toast through the shared
     * ToastHolder toast, which is created on first use.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == fileChooserRequestCode) {
                filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent))
                filePathCallback = null
            }
        } else {
            if (requestCode == LEGACY_FILE_CHOOSER_REQUEST_CODE) {
                uploadMessage?.onReceiveValue(if (intent == null || resultCode != Activity.RESULT_OK) null else intent.data)
                uploadMessage = null

                return
            }
            if (ToastHolder.toast == null) {
                ToastHolder.toast = Toast.makeText(baseContext.applicationContext, "", Toast.LENGTH_LONG)
            }
            ToastHolder.toast?.setText("Failed to Upload Image")
            ToastHolder.toast?.setDuration(Toast.LENGTH_SHORT)
            ToastHolder.toast?.show()
        }
    }

    /**
     * Back closes a showing custom view first, then steps back through web history, and finishes
     * only when no history is left.
     */
    override fun onBackPressed() {
        if (isCustomViewHidden()) {
            if (findViewById<CustomWebView>(R.id.webView).canGoBack()) {
                findViewById<CustomWebView>(R.id.webView).goBack()
            } else {
                finish()
            }
        } else {
            hideCustomView()
        }
    }


    /**
     * Loads a blank page, stops loading and detaches both clients before destroy, so the page is
     * cleared and no client stays attached to the destroyed WebView.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<FrameLayout>(R.id.videoLayout).removeAllViews()
        findViewById<CustomWebView>(R.id.webView).loadUrl("about:blank")
        findViewById<CustomWebView>(R.id.webView).stopLoading()
        findViewById<CustomWebView>(R.id.webView).setWebChromeClient(null)
        findViewById<CustomWebView>(R.id.webView).setWebViewClient(null)
        findViewById<CustomWebView>(R.id.webView).destroy()
    }

    /**
     * Called only when the activity handles orientation changes itself; landscape switches to full
     * screen and hides the header, while portrait leaves full screen and shows the header.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
               getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                val headerLayout: RelativeLayout = this.findViewById(R.id.header_layout)
                headerLayout.visibility = View.GONE
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
               getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                val headerLayout: RelativeLayout = this.findViewById(R.id.header_layout)
                headerLayout.visibility = View.VISIBLE
            }
        }
    }
}
