/*
 * Backs isAgreePolicy with a PreferenceDelegate keyed is_agree_policy, whose default is false.
 */
package app.config

import app.http.PreferenceDelegate
import com.zallemex.codestudy.XApplication

object PolicyPreferences {
    private val agreePolicyPreference = PreferenceDelegate(
        XApplication.instance,
        "is_agree_policy",
        false
    )

    var isAgreePolicy: Boolean by agreePolicyPreference
}
