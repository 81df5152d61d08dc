package time

/** A length of time in whole seconds, as an act's meta gives it. */
class Duration private constructor(private val seconds: Long) {

    fun getSeconds(): Long = seconds

    override fun equals(other: Any?): Boolean = other is Duration && other.seconds == seconds

    override fun hashCode(): Int = seconds.hashCode()

    override fun toString(): String = "${seconds}s"

    companion object {
        fun of(seconds: Long): Duration = Duration(seconds)
    }
}
