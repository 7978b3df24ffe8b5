/*
 * Stand-in for OkGo's cache mode (OkGo is not served here).
 */
package com.lzy.okgo.cache

enum class CacheMode {
    NO_CACHE
}
