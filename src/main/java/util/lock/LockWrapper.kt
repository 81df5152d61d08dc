/*
 * Forwards lock and unlock to a wrapped Lock, a new ReentrantLock by default; subclasses replace
 * lock().
 */
package util.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(protected val lock: Lock = ReentrantLock()) : ManagedLock {
    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
