package app.ui.privacy

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import com.zallemex.codestudy.R

/**
 * Asks the user to agree to the privacy policy and the service terms; the buttons call the listener.
 */
class PrivacyDialog(activity: Activity) : Dialog(activity) {
    interface PrivacyListener {
        fun onAgree()

        fun onDisagree()
    }

    private var listener: PrivacyListener? = null

    /**
     * Buttons are wired at construction; until setListener runs, taps do nothing.
     */
    init {
        // The layout must hold agree_view and disagree_view, or the calls below fail on null.
        setContentView(R.layout.dialog_privacy)
        findViewById<Button>(R.id.agree_view).setOnClickListener { listener?.onAgree() }
        findViewById<Button>(R.id.disagree_view).setOnClickListener { listener?.onDisagree() }
    }

    fun setListener(listener: PrivacyListener) {
        this.listener = listener
    }
}
