/*
 * Handles taps on return-to-class cards by launching a WeChat mini program, or by showing a toast
 * when WeChat seems unavailable. It reads the tapped position from the view tag, casts
 * ReturnClassAdapter.host to ReturnToClassFragment and looks the entry up in its classList.
 * Availability is decided by the SDK's installed and support-level checks first, then by scanning
 * installed packages. The launch repeats the SDK's detach, signature and argument checks and sends
 * the request as a content-provider query. One shared instance is attached to every
 * ReturnClassHolder.
 */
package app.home.adapter

import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.classlist.ReturnToClassFragment
import app.http.ToastHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.PublicWXAPIFactory
import com.tencent.mm.opensdk.openapi.PublicWXApiImplComm
import com.zallemex.codestudy.widget.anim.BamLinearLayout

class MiniProgramClickListener : BamLinearLayout.OnViewClickListener {
    override fun onViewClick(view: View) {
        // The tag holds the adapter position set in onBindViewHolder; a missing or non-Int tag
        // makes this cast throw.
        val position = view.tag as Int
        val host = ReturnClassAdapter.host
        // When no host is registered, the tap is ignored.
        if (host != null) {
            val fragment = host as ReturnToClassFragment
            var canOpen = false
            // WeChat counts as available when the SDK reports support or its package is installed;
            // a failing check still lets the launch be attempted
            try {
                val api = PublicWXAPIFactory.createWXAPI(fragment.context, "YOUR_WECHAT_APP_ID")
                canOpen = if (api.isWXAppInstalled()) {
                    if (api.detached) {
                        throw IllegalStateException("isWXAppSupportAPI fail, WXMsgImpl has been detached")
                    }
                    // A reported support level below this threshold leaves canOpen false, and the
                    // package scan below runs next.
                    api.getWXAppSupportAPI() >= 620823552
                } else {
                    false
                }
                // As a fallback, an installed com.tencent.mm package is enough on its own, even
                // when the support level was too low.
                if (!canOpen) {
                    val packages = fragment.context!!.packageManager.getInstalledPackages(0)
                    if (packages != null) {
                        for (info in packages) {
                            if (info.packageName == "com.tencent.mm") {
                                canOpen = true
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                canOpen = true
            }
            if (canOpen) {
                val data = fragment.classList[position]
                // The page path is fixed and does not change with the tapped card.
                val url = "pages/index/index?origin=majiabao"
                val api = PublicWXAPIFactory.createWXAPI(fragment.context, "YOUR_WECHAT_APP_ID")
                val req = WXLaunchMiniProgram.Req().apply {
                    userName = "YOUR_MINI_PROGRAM_ID"
                    path = url
                    miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
                // Send the mini program launch request through the WeChat content provider
                if (api.detached) {
                    throw IllegalStateException("sendReq fail, WXMsgImpl has been detached")
                }
                val context = api.context
                val checkSignature = api.checkSignature
                // With signature checking off, the installed app is accepted without reading its
                // package info.
                val signatureValid = if (!checkSignature) {
                    Log.d("MicroMsg.SDK.WXMsgImplComm", "ignore wechat app signature validation")
                    true
                } else {
                    val packageInfo = try {
                        // A missing package gives null and fails the check.
                        context.packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    // Valid only when the package exists and its signatures pass the SDK's
                    // validation.
                    packageInfo != null && PublicWXApiImplComm.validateAppSignature(context, packageInfo.signatures, checkSignature)
                }
                if (!signatureValid) {
                    Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed")
                } else if (req.checkArgs()) {
                    Log.i("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = " + ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM)
                    req.toBundle(Bundle())
                    // The request goes out as a query on the provider URI, with appId, userName,
                    // path and type passed as selection arguments; the returned cursor is only
                    // closed.
                    val cursor = api.context.contentResolver.query(
                            Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"),
                            null, null, arrayOf(api.appId, req.userName, req.path, "" + req.miniprogramType), null
                    )
                    cursor?.close()
                } else {
                    Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail")
                }
            } else {

                // The application context is used for the toast; it is null if the fragment is not
                // attached.
                val context = fragment.context?.applicationContext
                // One Toast is kept in ToastHolder, so repeated taps reuse it with new text and
                // duration.
                if (ToastHolder.toast == null) {
                    ToastHolder.toast = Toast.makeText(context, "", Toast.LENGTH_LONG)
                }
                ToastHolder.toast?.apply {
                    setText("未安装微信，无法打开小程序")
                    duration = Toast.LENGTH_SHORT
                    show()
                }
            }
        }
    }

    companion object {
        /**
         * A single instance is shared by all holders; each tap reads its state from the view tag
         * and from the host.
         */
        val instance = MiniProgramClickListener()
    }
}
