package app.feedback

import app.config.PolicyPreferences
import com.zallemex.codestudy.activity.MainActivity
import app.ui.privacy.PrivacyDialog

/**
 * Answers the privacy dialog: agree stores the consent and closes the dialog; disagree closes it
 * and the app.
 */
class MainPrivacyListener(val activity: MainActivity, val dialog: PrivacyDialog) : PrivacyDialog.PrivacyListener {
    override fun onAgree() {
        // Stored before dismissing, so later starts skip the dialog.
        PolicyPreferences.isAgreePolicy = true
        dialog.dismiss()
    }

    override fun onDisagree() {
        dialog.dismiss()
        // Nothing is stored, so the next start asks again.
        activity.finish()
    }
}
