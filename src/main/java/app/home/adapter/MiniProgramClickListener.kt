package app.home.adapter

import a.a.a.C
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import app.classlist.ReturnToClassFragment
import app.http.ToastHolder
import b.e.a.a.b.a_2
import b.e.a.a.c.c_2
import com.zallemex.codestudy.widget.anim.BamLinearLayout

/**
 * Opens the WeChat mini program for a tapped return-to-class row, or shows a toast when WeChat
 * seems missing.
 */
class MiniProgramClickListener : BamLinearLayout.OnViewClickListener {
    override fun onViewClick(view: View) {
        // The tag is the position set by ReturnClassAdapter and indexes the fragment's class list.
        val position = view.tag as Int
        val any = ReturnClassAdapter.host
        if (any != null) {
            val fragment = any as ReturnToClassFragment
            var canOpen = false
            // WeChat counts as available when the SDK reports support or its package is installed;
            // a failing check still lets the launch be attempted
            try {
                val api = C.b(fragment.context, "YOUR_WECHAT_APP_ID") as c_2
                canOpen = if (api.b()) {
                    if (api.d) {
                        throw IllegalStateException("isWXAppSupportAPI fail, WXMsgImpl has been detached")
                    }
                    // The WeChat API level must be at least this value for support to count.
                    api.a() >= 620823552
                } else {
                    false
                }
                if (!canOpen) {
                    // Falls back to scanning the installed packages when the SDK check says no.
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
                // Read but not used; every row opens the same page path.
                val data = fragment.classList[position]
                val url = "pages/index/index?origin=majiabao"
                // Made again because the earlier instance lived only inside the try block.
                val api = C.b(fragment.context, "YOUR_WECHAT_APP_ID") as c_2
                val req = a_2().apply {
                    c = "YOUR_MINI_PROGRAM_ID"
                    d = url
                    e = 0
                }
                // Send the mini program launch request through the WeChat content provider
                if (api.d) {
                    throw IllegalStateException("sendReq fail, WXMsgImpl has been detached")
                }
                val context = api.a_4
                val checkSignature = api.c
                // With signature checking off, any installed package with the WeChat name is
                // accepted.
                val signatureValid = if (!checkSignature) {
                    Log.d("MicroMsg.SDK.WXMsgImplComm", "ignore wechat app signature validation")
                    true
                } else {
                    val packageInfo = try {
                        // The flag 64 asks for package signatures; a missing package gives null
                        // and fails the check.
                        context.packageManager.getPackageInfo("com.tencent.mm", 64)
                    } catch (e: PackageManager.NameNotFoundException) {
                        null
                    }
                    packageInfo != null && C.a(context, packageInfo.signatures, checkSignature)
                }
                if (!signatureValid) {
                    Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed")
                } else if (req.a()) {
                    Log.i("MicroMsg.SDK.WXApiImplV10", "sendReq, req type = " + 19)
                    req.a(Bundle())
                    // The arguments are passed as the selection args; the cursor is closed only to
                    // release it.
                    val cursor = api.a_4.contentResolver.query(
                            Uri.parse("content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram"),
                            null, null, arrayOf(api.b, req.c, req.d, "" + req.e), null
                    )
                    cursor?.close()
                } else {
                    Log.e("MicroMsg.SDK.WXApiImplV10", "sendReq checkArgs fail")
                }
            } else {

                val context = fragment.context?.applicationContext
                // One shared toast is reused so repeated taps replace the text instead of
                // stacking.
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
        val instance = MiniProgramClickListener()
    }
}
