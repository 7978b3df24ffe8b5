/*
 * Stand-in for the WeChat SDK's API object under the short name and fields that
 * MiniProgramClickListener reaches into; it hands on to the served SDK's IWXAPI.
 */
package b.e.a.a.c

import android.content.Context
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class c_2(val a_4: Context, val b: String) {
    /** Signature check, on as the SDK's two-argument factory sets it. */
    val c = true

    /** Whether this object has been detached. */
    var d = false

    private val api: IWXAPI = WXAPIFactory.createWXAPI(a_4, b)

    /** Whether WeChat is installed. */
    fun b(): Boolean = api.isWXAppInstalled

    /** The API level that the installed WeChat supports. */
    fun a(): Int = api.wxAppSupportAPI
}
