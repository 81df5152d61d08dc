package phoneauth

import b40.b_2
import b40.r_2

/**
 * Screen contract: the three state streams plus the actions; an empty phone or code is reported
 * both on errorState and in the returned result.
 */
interface PhoneAuth {

    val progressState: r_2<ProgressState>
    val currentState: r_2<PhoneAuthState>
    val errorState: r_2<ErrorState>

    fun requestCode(phone: String, isFlashCall: Boolean): b_2
    fun verifyCode(code: String): b_2
    fun reset()

    sealed class PhoneAuthState {
        // phone is read from storage, so it is the number of the last SMS request.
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
