/*
 * Attaches each exception as a suppressed throwable on the given cause.
 */
package app.errors

import app.throwable.ThrowableSuppressor

open class SuppressingStrategy : ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
