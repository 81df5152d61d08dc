package app.coroutine

/**
 * States of a coroutine step; [COROUTINE_SUSPENDED] is the marker returned
 * by a call that has suspended.
 */
enum class CoroutineState {
    /**
     * Exposed through the COROUTINE_SUSPENDED property in CoroutineIntrinsics.
     */
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
