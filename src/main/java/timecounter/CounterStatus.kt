package timecounter

/**
 * Running is open, so BeforeStart and BeforeEnd both match an "is Running" check and carry a
 * timeLeft.
 */
sealed class CounterStatus {
    // counting down, with the time left
    open class Running(val timeLeft: ra0.d_2) : CounterStatus()
    class BeforeStart(timeLeft: ra0.d_2) : Running(timeLeft) // counting down to the start
    class BeforeEnd(timeLeft: ra0.d_2) : Running(timeLeft) // counting down to the end

    /**
     * Ended and Begun carry no time left.
     */
    object Ended : CounterStatus()
    object Begun : CounterStatus()
}
