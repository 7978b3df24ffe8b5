/*
 * WebView subclass that applies one fixed configuration when it is built. Each of its three
 * constructors calls initSettings. That method turns on JavaScript, DOM storage and the database
 * API, fits wide pages to the screen, and turns off caching and zoom controls. It also allows
 * mixed content in compatibility mode, hides the scroll bars and installs a default
 * WebChromeClient.
 */
package com.zallemex.codestudy.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

class CustomWebView : WebView {
    constructor(context: Context) : super(context) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSettings()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initSettings()
    }

    /**
     * Public, so calling it again reapplies the same values and replaces the chrome client with a
     * new one.
     */
    fun initSettings() {
        // 1. 基础功能开启
        settings.apply {
            // 允许 JavaScript 执行
            javaScriptEnabled = true
            // 允许 JavaScript 自动开启窗口
            javaScriptCanOpenWindowsAutomatically = true
            // 允许网页使用宽视图（适配屏幕宽度）
            useWideViewPort = true
            // 缩放至屏幕大小
            loadWithOverviewMode = true
            // 设置默认编码
            defaultTextEncodingName = "utf-8"
            // 启用 DOM Storage API
            domStorageEnabled = true
            // 启用数据库
            databaseEnabled = true
            // 启用 Application Caches API
            setAppCacheEnabled(true)
            // 设置缓存模式：不使用缓存
            cacheMode = WebSettings.LOAD_NO_CACHE
            // 关闭内置缩放
            setBuiltInZoomControls(false)
            // 隐藏缩放按钮
            displayZoomControls = false
        }

        // 混合内容使用兼容模式（HTTPS 页面中可加载 HTTP 图片等资源，不加载 HTTP 脚本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The version check is needed because mixedContentMode exists only from API 21.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // 2. 视觉与交互体验优化
        // 关闭滚动条显示
        setHorizontalScrollBarEnabled(false)
        setVerticalScrollBarEnabled(false)
        // 允许文件访问
        settings.allowFileAccess = true
        // 允许网络图片加载
        settings.blockNetworkImage = false
        setFocusable(true)

        // A plain WebChromeClient lets pages show JavaScript dialogs such as alert, which WebView
        // ignores when no chrome client is set.
        webChromeClient=WebChromeClient()
    }

}
