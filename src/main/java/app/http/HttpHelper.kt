package app.http

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.config.ApiCallback
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import java.io.IOException
import network.model.RequestResult
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

/**
 * Posts forms through the client that XApplication configured. An answer is {code, message, data};
 * code 200 is success.
 */
object HttpHelper {
    /**
     * OkHttp answers on its own threads; results are posted here so callbacks run on the main
     * thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Sends the common params and params with the common headers. Back on the main thread,
     * callback.onStart() runs first once the request has ended, then onResult with the answer's
     * data, or onError when the request failed or the answer is an error.
     */
    fun sendRequest(context: Context?, url: String, params: HttpParams?, callback: ApiCallback) {
        val form = FormBody.Builder()
        // Common params go in first, then the call's own.
        val allParams = HttpParams().apply {
            put(OkGo.commonParams)
            put(params)
        }
        // A key can hold several values; each becomes its own form field.
        for ((key, values) in allParams.urlParamsMap) values.forEach { form.add(key, it) }
        // Always a POST, with an empty form when there are no params.
        val request = Request.Builder().url(url).headers(Headers.of(OkGo.commonHeaders.headersMap)).post(form.build()).build()
        // Returns at once; the answer comes back on an OkHttp thread.
        OkGo.okHttpClient.newCall(request).enqueue(AnswerCallback(callback))
    }

    private class AnswerCallback(private val callback: ApiCallback) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            deliver { callback.onError(RequestResult(-1, e.toString(), null)) }
        }

        override fun onResponse(call: Call, response: Response) {
            // The body can be read once, so it is kept as text for the error. No body, non-JSON
            // text or a JSON array all give answer null.
            val body = response.body()?.string()
            val answer = try {
                JsonParser.parseString(body) as? JsonObject
            } catch (e: Exception) {
                null
            }
            // Without a code in the answer, the HTTP status is used: a 404 page with no JSON gives
            // code 404 and the status message.
            val code = answer?.get("code")?.asInt ?: response.code()
            // A JSON null message also falls back to the HTTP reason phrase.
            val message = answer?.get("message")?.takeUnless { it.isJsonNull }?.asString ?: response.message()
            deliver {
                // Success needs a JSON object, a 2xx status and code 200; status 200 with code 500
                // goes to onError.
                if (answer != null && response.isSuccessful && code == 200) {
                    // data is null when the answer has no data field.
                    callback.onResult(code, message, answer.get("data"))
                } else {
                    callback.onError(RequestResult(code, message, body))
                }
            }
        }

        private fun deliver(then: () -> Unit) {
            // onStart always comes just before exactly one of onResult or onError, in the same
            // main-thread task.
            mainHandler.post {
                callback.onStart()
                then()
            }
        }
    }
}
