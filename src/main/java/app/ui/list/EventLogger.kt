/*
 * Routes EventSink calls and its extra helpers to AlertManager.instance, picking a warning,
 * success or info alert from either text or a resource id.
 */
package app.ui.list

import alert.AlertManager
import logging.Logger

internal class EventLogger : EventSink {

    override fun logWarning(warning: CharSequence?, prefix: String?) {
        AlertManager.instance.showWarning(warning, prefix)
    }

    override fun logException(exception: Throwable?, prefix: String?) {
        // Exceptions are both written through Logger and shown as an alert; no other method here
        // writes to Logger.
        Logger.logException(exception)
        AlertManager.instance.showException(exception, prefix)
    }

    override fun logEvent(eventId: Int, value: String?) {
        AlertManager.instance.showEvent(eventId, value)
    }

    /**
     * Shows a warning alert looked up by id.
     */
    fun logLevel(level: Int) {
        AlertManager.instance.showWarningById(level)
    }

    fun logMessage(msg: CharSequence?) {
        AlertManager.instance.showSuccess(msg)
    }

    fun logCode(code: Int) {
        AlertManager.instance.showSuccessById(code)
    }

    fun logText(text: CharSequence?) {
        AlertManager.instance.showInfo(text)
    }

    fun logInt(integer: Int) {
        AlertManager.instance.showInfoById(integer)
    }
}
