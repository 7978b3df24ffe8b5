/*
 * Sets up a global application context and configures the OkGo HTTP library once at process start.
 * It builds an OkHttpClient with body-level logging, 30-second read, write and connect timeouts
 * and a cookie jar. That client is installed in the shared OkGo configuration along with no-cache
 * mode, three retries and a common header. Other code reads the context through the static
 * instance, which holds a value only after onCreate has run.
 */
package com.zallemex.codestudy

import android.app.Application
import android.content.Context

import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.DBCookieStore
import com.lzy.okgo.cookie.store.MemoryCookieStore
import com.lzy.okgo.cookie.store.SPCookieStore
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.lzy.okgo.model.HttpHeaders
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.utils.HttpUtils

import java.util.concurrent.TimeUnit
import java.util.logging.Level

import okhttp3.OkHttpClient

class XApplication : Application() {

    companion object {
        /**
         * Set at the start of onCreate; as a lateinit property, reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: Context
    }

    override fun onCreate() {
        super.onCreate()
        instance  =applicationContext
        val builder = OkHttpClient.Builder()
        //1.log
        val loggingInterceptor  =HttpLoggingInterceptor("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY)
        //log记录级别
        loggingInterceptor.setColorLevel(Level.INFO)
        //添加log
        builder.addInterceptor(loggingInterceptor)
        //2.超时配置
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS)     //全局的读取超时时间
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)    //全局的写入超时时间
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)  //全局的连接超时时间

        //3.cookie持久化
        builder.cookieJar(CookieJarImpl(DBCookieStore(this)))
        // Each cookieJar call replaces the jar set before it, so the built client keeps only the
        // in-memory store from the last call.
        builder.cookieJar(CookieJarImpl(SPCookieStore(this)))
        builder.cookieJar(CookieJarImpl(MemoryCookieStore()))

        //4.证书验证
        //5.配置Header参数
        val headers  = HttpHeaders()
        headers.put("commonHeaderKey1", "OnlineLearning")

        //6.配置Url参数
        val params  = HttpParams()

        val httpConfig = OkGo
        httpConfig.context = this
        val client = builder.build()
        HttpUtils.checkNotNull(client, "okHttpClient == null")
        httpConfig.okHttpClient = client
        httpConfig.cacheMode = CacheMode.NO_CACHE

        httpConfig.cacheTime = -1L

        httpConfig.retryCount = 3
        //公共参数和Header
        if (httpConfig.commonHeaders == null) {
             httpConfig.commonHeaders = HttpHeaders()
        }
        httpConfig.commonHeaders.put(headers)
        if (httpConfig.commonParams == null) {
            httpConfig.commonParams = HttpParams()
        }
        httpConfig.commonParams.put(params)


    }


}
