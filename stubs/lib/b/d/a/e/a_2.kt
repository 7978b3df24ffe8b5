/*
 * Stand-in for OkGo's cookie jar (OkGo is not served here): keeps cookies in a cookie store.
 */
package b.d.a.e

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class a_2(private val store: b.d.a.e.a.a_2) : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) = store.a(url, cookies)

    override fun loadForRequest(url: HttpUrl): List<Cookie> = store.b(url)
}
