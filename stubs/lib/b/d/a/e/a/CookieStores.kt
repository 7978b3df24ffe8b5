/*
 * Stand-in for OkGo's cookie stores (OkGo is not served here): c_2 keeps cookies in memory, b_2 and
 * d_2 keep them on the device as well.
 */
package b.d.a.e.a

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

interface a_2 {
    /** Saves the cookies that an answer from url set. */
    fun a(url: HttpUrl, cookies: List<Cookie>)

    /** The unexpired cookies for url. */
    fun b(url: HttpUrl): List<Cookie>
}

open class c_2 : a_2 {
    protected val cookies = HashMap<String, MutableMap<String, Cookie>>()

    override fun a(url: HttpUrl, cookies: List<Cookie>) {
        val forHost = this.cookies.getOrPut(url.host()) { LinkedHashMap() }
        for (cookie in cookies) forHost[cookie.name()] = cookie
    }

    override fun b(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies[url.host()]?.values?.filter { it.expiresAt() > now && it.matches(url) } ?: emptyList()
    }
}

open class b_2(context: Context, name: String = "cookie_store") : c_2() {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    init {
        for (host in preferences.all.keys) {
            val url = HttpUrl.get("http://$host/")
            val saved = preferences.getStringSet(host, emptySet())!!.mapNotNull { Cookie.parse(url, it) }
            super.a(url, saved)
        }
    }

    override fun a(url: HttpUrl, cookies: List<Cookie>) {
        super.a(url, cookies)
        preferences.edit().putStringSet(url.host(), this.cookies[url.host()]!!.values.map { it.toString() }.toSet()).apply()
    }
}

class d_2(context: Context) : b_2(context, "cookie_db")
