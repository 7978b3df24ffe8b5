/*
 * Stand-in for OkGo's request params, which no registry here serves.
 */
package com.lzy.okgo.model

class HttpParams {
    val urlParamsMap = LinkedHashMap<String, MutableList<String>>()

    /**
     * Adds a value to the key; isReplace drops the key's earlier values first.
     */
    fun put(key: String, value: String, isReplace: Boolean) {
        if (isReplace) urlParamsMap.remove(key)
        urlParamsMap.getOrPut(key) { mutableListOf() }.add(value)
    }

    fun put(params: HttpParams?) {
        if (params != null) for ((key, values) in params.urlParamsMap) urlParamsMap.getOrPut(key) { mutableListOf() }.addAll(values)
    }
}
