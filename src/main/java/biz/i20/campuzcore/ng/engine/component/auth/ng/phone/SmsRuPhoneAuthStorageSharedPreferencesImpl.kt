package biz.i20.campuzcore.ng.engine.component.auth.ng.phone

import app.phoneauth.VerificationStorage
import prefs.PreferenceModel

/**
 * One shared instance, so every caller reads and writes the same token.
 */
object SmsRuPhoneAuthStorageSharedPreferencesImpl : PreferenceModel(),
    VerificationStorage {
    override var verificationToken by stringPref("")
}
