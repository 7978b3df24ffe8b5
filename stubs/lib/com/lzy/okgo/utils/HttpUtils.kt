/*
 * Stand-in for OkGo's null check (OkGo is not served here).
 */
package com.lzy.okgo.utils

object HttpUtils {
    /**
     * Returns obj, or throws with the message when it is null.
     */
    fun <T> checkNotNull(obj: T?, message: String): T = obj ?: throw NullPointerException(message)
}
