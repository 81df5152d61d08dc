/*
 * Backend contract: resend timer length, sending a code and checking it.
 */
package phoneauth

import io.reactivex.Completable

interface PhoneAuthService<out T> {
    fun getTimerDuration(): Long
    fun sendSms(phone: String): Completable
    fun authByCode(code: String): Completable
}
