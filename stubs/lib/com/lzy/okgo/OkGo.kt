/*
 * Stand-in for OkGo's global configuration (OkGo is not served here), with the fields that
 * XApplication sets. app.http.HttpHelper sends through this client with these headers and params.
 */
package com.lzy.okgo

import android.content.Context
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import okhttp3.OkHttpClient

/**
 * The one configuration holder.
 */
object OkGo {
    lateinit var context: Context
    lateinit var okHttpClient: OkHttpClient

    /** Sent with every request. */
    var commonParams = HttpParams()

    /** Sent with every request. */
    var commonHeaders = HttpHeaders()

    var retryCount = 0

    var cacheMode = CacheMode.NO_CACHE

    /** In ms, -1 for none. */
    var cacheTime = -1L
}
