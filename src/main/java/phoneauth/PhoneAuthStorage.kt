/*
 * Countdown start timestamp and last phone, read by the presenter to resume timers.
 */
package phoneauth

interface PhoneAuthStorage {
    var timerStartedTime: Long
    var lastRequestedPhone: String
}
