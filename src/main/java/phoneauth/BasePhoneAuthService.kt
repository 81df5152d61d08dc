/*
 * Abstract service base whose default timer duration of zero turns off the resend countdown.
 */
package phoneauth

abstract class BasePhoneAuthService<out T> : PhoneAuthService<T> {
    override fun getTimerDuration() = 0L
}
