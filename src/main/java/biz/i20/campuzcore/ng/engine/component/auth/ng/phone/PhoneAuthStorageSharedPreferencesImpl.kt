/*
 * Keeps the last requested phone and a timer start time in Kotpref shared preferences.
 */
package biz.i20.campuzcore.ng.engine.component.auth.ng.phone

import phoneauth.PhoneAuthStorage
import com.chibatching.kotpref.KotprefModel

object PhoneAuthStorageSharedPreferencesImpl : KotprefModel(),
    PhoneAuthStorage {
    override var lastRequestedPhone by stringPref("")
    override var timerStartedTime by longPref(0L)
}
