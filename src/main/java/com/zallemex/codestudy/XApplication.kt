package com.zallemex.codestudy

import a.a.a.C

import android.app.Application
import android.content.Context

import b.d.a.e.a.b_2
import b.d.a.e.a.c_2
import b.d.a.e.a.d_2
import b.d.a.i.a_2

import java.util.concurrent.TimeUnit
import java.util.logging.Level

import okhttp3.OkHttpClient

/**
 * Application subclass that keeps the application context in a static field and builds the shared
 * HTTP client once per process.
 */
class XApplication : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: Context
    }

    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code reading instance during startup never meets an
        // uninitialized lateinit.
        instance  =applicationContext
        val builder = OkHttpClient.Builder()
        //1.log
        val loggingInterceptor  =a_2("OkGo");
        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.a(a_2.a_3.BODY)
        //log记录级别
        loggingInterceptor.a(Level.INFO)
        //添加log
        builder.addInterceptor(loggingInterceptor)
        //2.超时配置
        builder.readTimeout(30000L, TimeUnit.MILLISECONDS)     //全局的读取超时时间
        builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)    //全局的写入超时时间
        // 30000 ms is 30 seconds, and the same limit applies to read, write and connect.
        builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)  //全局的连接超时时间

        //3.cookie持久化
        builder.cookieJar(b.d.a.e.a_2(d_2(this)))
        builder.cookieJar(b.d.a.e.a_2(b_2(this)))
        builder.cookieJar(b.d.a.e.a_2(c_2()))

        //4.证书验证
        //5.配置Header参数
        val contentCallback  = b.d.a.j.a_2()
        contentCallback.b("commonHeaderKey1", "OnlineLearning")

        //6.配置Url参数
        val params  = b.d.a.j.b_2()

        val httpConfig = b.d.a.b_2.a_2.a
        httpConfig.b_4 = this
        // The client is built here, so interceptors or timeouts added to the builder after this
        // line do not reach it.
        val client = builder.build()
        C.a(client, "okHttpClient == null")
        httpConfig.d = client
        httpConfig.h = b.d.a.b.b_2.NO_CACHE

        httpConfig.i = -1L

        httpConfig.g = 3
        //公共参数和Header
        if (httpConfig.f == null) {
             httpConfig.f = b.d.a.j.a_2()
        }
        // The headers are merged into the existing holder rather than replacing it, so the null
        // check above must run first.
        httpConfig.f.a(contentCallback)
        if (httpConfig.e == null) {
            httpConfig.e = b.d.a.j.b_2()
        }
        httpConfig.e.a(params)


    }


}
