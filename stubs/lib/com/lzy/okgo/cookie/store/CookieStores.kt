/*
 * Stand-in for OkGo's cookie stores (OkGo is not served here): MemoryCookieStore keeps cookies in
 * memory, SPCookieStore and DBCookieStore keep them on the device as well.
 */
package com.lzy.okgo.cookie.store

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStore {
    /** Saves the cookies that an answer from url set. */
    fun saveCookie(url: HttpUrl, cookies: List<Cookie>)

    /** The unexpired cookies for url. */
    fun loadCookie(url: HttpUrl): List<Cookie>
}

open class MemoryCookieStore : CookieStore {
    protected val cookies = HashMap<String, MutableMap<String, Cookie>>()

    override fun saveCookie(url: HttpUrl, cookies: List<Cookie>) {
        val forHost = this.cookies.getOrPut(url.host()) { LinkedHashMap() }
        for (cookie in cookies) forHost[cookie.name()] = cookie
    }

    override fun loadCookie(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies[url.host()]?.values?.filter { it.expiresAt() > now && it.matches(url) } ?: emptyList()
    }
}

open class SPCookieStore(context: Context, name: String = "cookie_store") : MemoryCookieStore() {
    private val preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    init {
        for (host in preferences.all.keys) {
            val url = HttpUrl.get("http://$host/")
            val saved = preferences.getStringSet(host, emptySet())!!.mapNotNull { Cookie.parse(url, it) }
            super.saveCookie(url, saved)
        }
    }

    override fun saveCookie(url: HttpUrl, cookies: List<Cookie>) {
        super.saveCookie(url, cookies)
        preferences.edit().putStringSet(url.host(), this.cookies[url.host()]!!.values.map { it.toString() }.toSet()).apply()
    }
}

/**
 * Kept in SharedPreferences named cookie_db here, whereas OkGo's DBCookieStore keeps cookies in a
 * database.
 */
class DBCookieStore(context: Context) : SPCookieStore(context, "cookie_db")
