/*
 * Keeps a verification token in Kotpref shared preferences under the key verificationToken,
 * defaulting to empty.
 */
package biz.i20.campuzcore.ng.engine.component.auth.ng.phone

import app.phoneauth.VerificationStorage
import com.chibatching.kotpref.KotprefModel

object SmsRuPhoneAuthStorageSharedPreferencesImpl : KotprefModel(),
    VerificationStorage {
    override var verificationToken2 by stringPref("", "verificationToken")
}
