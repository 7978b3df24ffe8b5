/*
 * Stand-in for OkGo's logging interceptor (OkGo is not served here): logs each request and answer
 * under its tag through java.util.logging.
 */
package com.lzy.okgo.interceptor

import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Levels are only NONE and BODY; OkGo's also has BASIC and HEADERS.
 */
class HttpLoggingInterceptor(tag: String) : Interceptor {
    /** How much is logged: nothing, or the lines, headers and bodies. */
    enum class Level { NONE, BODY }

    private val logger = Logger.getLogger(tag)
    private var printLevel = Level.NONE
    private var colorLevel = java.util.logging.Level.INFO

    fun setPrintLevel(level: Level) {
        printLevel = level
    }

    fun setColorLevel(level: java.util.logging.Level) {
        colorLevel = level
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (printLevel == Level.NONE) return chain.proceed(request)
        val body = Buffer()
        request.body()?.writeTo(body)
        logger.log(colorLevel, "--> ${request.method()} ${request.url()}\n${request.headers()}${body.readUtf8()}")
        val response = chain.proceed(request)
        logger.log(colorLevel, "<-- ${response.code()} ${request.url()}\n${response.headers()}${response.peekBody(Long.MAX_VALUE).string()}")
        return response
    }
}
