package app.feedback

import com.zallemex.codestudy.activity.MainActivity
import app.ui.privacy.PrivacyDialog

/**
 * Declares the listener interface with an empty body, holding the activity and dialog.
 */
class MainTabBinder(val activity: MainActivity, val navigator: PrivacyDialog) : PrivacyDialog.PrivacyListener {
}
