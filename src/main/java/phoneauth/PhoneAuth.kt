/*
 * Contract for a phone login flow: three streams report progress, the current screen state and
 * errors, while commands request a code by SMS or flash call, verify it, or reset.
 */
package phoneauth

import io.reactivex.Completable
import io.reactivex.Observable

interface PhoneAuth {

    val progressState: Observable<ProgressState>
    val currentState: Observable<PhoneAuthState>
    val errorState: Observable<ErrorState>

    fun requestCode(phone: String, isFlashCall: Boolean): Completable
    fun verifyCode(code: String): Completable
    fun reset()

    sealed class PhoneAuthState {
        // In the presenter, timeRemaining drops by one each second down to 0, and then TimeExpired
        // follows.
        data class WaitingCode(val timeRemaining: Long, val phone: String) : PhoneAuthState()
        data class WaitingCallCode(val phone: String) : PhoneAuthState()
        object InputPhone : PhoneAuthState()
        object TimeExpired : PhoneAuthState()
    }

    sealed class ErrorState {
        data class Error(val error: Throwable) : ErrorState()
        object NoErrors : ErrorState()
    }

    sealed class ProgressState {
        object Visible : ProgressState()
        object Gone : ProgressState()
    }
}
