/*
 * Stand-in for OkGo's request headers, which no registry here serves.
 */
package com.lzy.okgo.model

class HttpHeaders {
    val headersMap = LinkedHashMap<String, String>()

    fun put(key: String, value: String) {
        headersMap[key] = value
    }

    fun put(headers: HttpHeaders?) {
        if (headers != null) headersMap.putAll(headers.headersMap)
    }
}
