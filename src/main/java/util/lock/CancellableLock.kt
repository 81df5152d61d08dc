/*
 * Acquires a lock through tryLock attempts of 50 ms each and runs checkCancelled between attempts,
 * so a caller can end a wait by throwing from it. An interruption goes to the supplied handler
 * instead of escaping, and unlock comes unchanged from LockWrapper.
 */
package util.lock

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class CancellableLock(lock: Lock, private val checkCancelled: Runnable, private val interruptedExceptionHandler: (InterruptedException) -> Unit) : LockWrapper(lock) {
    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)
    override fun lock() {
        try {
            while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            interruptedExceptionHandler.invoke(e)
        }
    }
}
