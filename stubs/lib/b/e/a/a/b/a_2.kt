/*
 * Stand-in for the WeChat SDK's mini program launch request under the short names that
 * MiniProgramClickListener uses; it hands on to the served SDK's WXLaunchMiniProgram.Req.
 */
package b.e.a.a.b

import android.os.Bundle
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

class a_2 {
    private val req = WXLaunchMiniProgram.Req()

    /** The mini program's user name. */
    var c: String?
        get() = req.userName
        set(value) { req.userName = value }

    /** The page path. */
    var d: String?
        get() = req.path
        set(value) { req.path = value }

    /** The mini program type. */
    var e: Int
        get() = req.miniprogramType
        set(value) { req.miniprogramType = value }

    fun a(): Boolean = req.checkArgs()

    fun a(bundle: Bundle) = req.toBundle(bundle)
}
