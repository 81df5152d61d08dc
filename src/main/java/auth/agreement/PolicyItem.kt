/*
 * Supplies the policy item, ungranted, which is required only when the settings' privacy-policy
 * display flag is on.
 */
package auth.agreement

import app.settings.SettingsManager

class PolicyItem(
    id: String,
    required: Boolean,
    granted: Boolean
) : Agreement(id, required, granted) {

    companion object {

        fun create(): PolicyItem {
            return PolicyItem("policy", isPolicyRequired(), false)
        }

        fun isPolicyRequired(): Boolean {
            return SettingsManager.current.isDisplayPolicyPrivacy
        }
    }
}
