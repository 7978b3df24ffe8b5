/*
 * Stand-in for OkGo's global configuration (OkGo is not served here), under the short names that
 * XApplication uses. app.http.HttpHelper sends through this client with these headers and params.
 */
package b.d.a.b_2

import android.content.Context
import okhttp3.OkHttpClient

class a_2 {
    /**
     * The one configuration holder.
     */
    object a {
        lateinit var b_4: Context
        lateinit var d: OkHttpClient

        /** Common params, sent with every request. */
        var e = b.d.a.j.b_2()

        /** Common headers, sent with every request. */
        var f = b.d.a.j.a_2()

        /** Retry count. */
        var g = 0

        /** Cache mode. */
        var h = b.d.a.b.b_2.NO_CACHE

        /** Cache time in ms, -1 for none. */
        var i = -1L
    }
}
