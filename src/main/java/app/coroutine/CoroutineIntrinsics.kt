@file:JvmMultifileClass
@file:JvmName("CoroutineIntrinsics")

package app.coroutine

/**
 * Value returned by a suspending call to signal that it has suspended
 * instead of producing a result.
 */
val COROUTINE_SUSPENDED: Any
    get() = CoroutineState.COROUTINE_SUSPENDED
