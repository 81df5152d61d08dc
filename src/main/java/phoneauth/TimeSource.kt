package phoneauth

/** The current time, in seconds, as the server counts it (the SMS cooldown is measured with it). */
interface TimeSource {
    fun getServerTime(): Long

    fun getCurrentTimestamp(): Long = getServerTime()
}
