/*
 * Stand-in for the WeChat SDK's API object and signature check as MiniProgramClickListener reaches
 * into them. The served SDK keeps both classes package-private, so these public ones in its package
 * hand on to them.
 */
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.pm.Signature

object PublicWXAPIFactory {
    /**
     * The WeChat API object for appId, with the signature check on.
     */
    fun createWXAPI(context: Context?, appId: String) = PublicWXApi(context, appId)
}

class PublicWXApi internal constructor(context: Context?, appId: String) {
    private val api = WXAPIFactory.createWXAPI(context, appId) as BaseWXApiImplV10

    val context: Context get() = api.context

    val appId: String get() = api.appId

    val checkSignature: Boolean get() = api.checkSignature

    /** Whether this object has been detached. */
    val detached: Boolean get() = api.detached

    fun isWXAppInstalled() = api.isWXAppInstalled

    /** The API level that the installed WeChat supports. */
    fun getWXAppSupportAPI() = api.wxAppSupportAPI
}

object PublicWXApiImplComm {
    /**
     * Whether the signatures are WeChat's.
     */
    fun validateAppSignature(context: Context, signatures: Array<Signature>?, checkSignature: Boolean) =
        WXApiImplComm.validateAppSignature(context, signatures, checkSignature)
}
