/*
 * Stand-in for a helper class that gathers calls of several libraries under one short name (its
 * library is not served in that form here): the WeChat SDK's API object and signature check,
 * handed on to the served SDK.
 */
package a.a.a

import android.content.Context
import android.content.pm.Signature
import b.e.a.a.c.c_2

object C {
    /**
     * The WeChat API object for appId.
     */
    fun b(context: Context?, appId: String): c_2 = c_2(context!!, appId)

    /**
     * Whether the signatures are WeChat's: the SDK's own check, in a class that it keeps
     * package-private.
     */
    fun a(context: Context, signatures: Array<Signature>?, checkSignature: Boolean): Boolean {
        val check = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getMethod(
            "validateAppSignature", Context::class.java, Array<Signature>::class.java, Boolean::class.javaPrimitiveType
        )
        check.isAccessible = true
        return check.invoke(null, context, signatures, checkSignature) as Boolean
    }
}
