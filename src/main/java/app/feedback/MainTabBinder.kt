package app.feedback

import app.config.PolicyPreferences
import com.zallemex.codestudy.activity.MainActivity
import app.ui.privacy.PrivacyDialog

/**
 * Answers the privacy dialog: agree stores the consent and closes the dialog; disagree closes it
 * and the app.
 */
class MainTabBinder(val activity: MainActivity, val navigator: PrivacyDialog) : PrivacyDialog.PrivacyListener {
    override fun onAgree() {
        PolicyPreferences.isAgreePolicy = true
        navigator.dismiss()
    }

    override fun onDisagree() {
        navigator.dismiss()
        activity.finish()
    }
}
