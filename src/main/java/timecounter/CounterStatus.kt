package timecounter

/**
 * Running is open, so BeforeStart and BeforeEnd both match an "is Running" check and carry a
 * timeLeft.
 */
sealed class CounterStatus {
    // counting down, with the time left
    open class Running(val timeLeft: org.threeten.bp.Duration) : CounterStatus()
    class BeforeStart(timeLeft: org.threeten.bp.Duration) : Running(timeLeft) // counting down to the start
    class BeforeEnd(timeLeft: org.threeten.bp.Duration) : Running(timeLeft) // counting down to the end

    /**
     * Ended and Begun carry no time left.
     */
    object Ended : CounterStatus()
    object Begun : CounterStatus()
}
