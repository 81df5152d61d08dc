package app.dialog2

/**
 * Default rating callback that takes a star count and does nothing, so the listener can be called
 * without a null check.
 */
internal object NoOpRateListener : (Int) -> Unit {
    override fun invoke(rating: Int) {
        onRate(rating)
    }

    fun onRate(rating: Int) {}
}
