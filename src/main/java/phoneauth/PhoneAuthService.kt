package phoneauth

import b40.b_2

interface PhoneAuthService<out T> {
    /**
     * Must use the same units as TimeSource timestamps, since the two are subtracted.
     */
    fun getTimerDuration(): Long
    fun sendSms(phone: String): b_2
    fun authByCode(code: String): b_2
}
