/*
 * Lock contract with a factory: create returns a plain LockWrapper when either argument is null,
 * and otherwise a CancellableLock built from both.
 */
package util.lock

interface ManagedLock {

    fun lock()

    fun unlock()

    companion object ManagedLockFactory {
        fun create(lockChecker: Runnable?, cancelChecker: ((InterruptedException) -> Unit)?): LockWrapper {
            return if (lockChecker == null || cancelChecker == null) LockWrapper()
            else CancellableLock(lockChecker, cancelChecker)
        }
    }
}
