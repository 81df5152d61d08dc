/*
 * Sends throwables as warnings to an EventLogger delegate. A NetworkException is logged as the
 * text that ErrorMessages.userMessage builds, any other throwable as its raw message, and null
 * logs nothing. The Loggable overrides forward unchanged to the delegate.
 */
package app.json

import biz.i20.campuzcore.network.NetworkException
import app.ui.list.EventLogger
import app.ui.list.Loggable

object ErrorReporter : Loggable {

    private val delegate = EventLogger()

    @JvmStatic
    fun report(e: Throwable?) {
        when (e) {
            is NetworkException -> reportNetworkError(e)
            else -> e?.let { logWarning(it.message) }
        }
    }

    fun reportNetworkError(t: NetworkException) {
        logWarning(ErrorMessages.userMessage(t))
    }

    override fun logWarning(sequence: CharSequence?, s: String?) = delegate.logWarning(sequence, s)
    override fun logException(e: Throwable?, s: String?) = delegate.logException(e, s)
    override fun logEvent(i: Int, s: String?) = delegate.logEvent(i, s)
}
