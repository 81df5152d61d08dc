package biz.i20.campuzcore.ng.engine.component.auth.ng.phone

import phoneauth.PhoneAuthStorage
import prefs.PreferenceModel

/**
 * One shared instance backed by a preference model; the declared defaults apply until a value is
 * stored.
 */
object PhoneAuthStorageSharedPreferencesImpl : PreferenceModel(),
    PhoneAuthStorage {
    override var lastRequestedPhone by stringPref("")
    override var timerStartedTime by longPref(0L)
}
