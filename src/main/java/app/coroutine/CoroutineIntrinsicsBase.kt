@file:JvmMultifileClass
@file:JvmName("CoroutineIntrinsics")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.createCoroutine

/**
 * Creates a coroutine for this block with the given [receiver] that reports its result to [completion].
 */
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // The block starts when resume(Unit) is called on the returned continuation; the standard
    // createCoroutine allows that only once.
    return createCoroutine(receiver, completion)
}

/**
 * Wraps this continuation with the interceptor of its context, if there is one.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> =
    context[ContinuationInterceptor]?.interceptContinuation(this) ?: this
