/*
 * Stand-in for OkGo's logging interceptor (OkGo is not served here): logs each request and answer
 * under its tag through java.util.logging.
 */
package b.d.a.i

import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class a_2(tag: String) : Interceptor {
    /** How much is logged: nothing, or the lines, headers and bodies. */
    enum class a_3 { NONE, BODY }

    private val logger = Logger.getLogger(tag)
    private var printLevel = a_3.NONE
    private var logLevel = Level.INFO

    fun a(level: a_3) {
        printLevel = level
    }

    fun a(level: Level) {
        logLevel = level
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (printLevel == a_3.NONE) return chain.proceed(request)
        val body = Buffer()
        request.body()?.writeTo(body)
        logger.log(logLevel, "--> ${request.method()} ${request.url()}\n${request.headers()}${body.readUtf8()}")
        val response = chain.proceed(request)
        logger.log(logLevel, "<-- ${response.code()} ${request.url()}\n${response.headers()}${response.peekBody(Long.MAX_VALUE).string()}")
        return response
    }
}
