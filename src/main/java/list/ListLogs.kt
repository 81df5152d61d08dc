package list

import app.ui.list.AlertLogger

/** Tells the user about errors of list actions. */
object ListLogs {
    /** Shows the error's message through the alert logger. */
    fun showError(alerts: AlertLogger, e: Throwable?) = alerts.logError(e, null)
}
