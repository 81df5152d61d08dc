package app.core

import alert.AlertManager

/** Application-wide services, as the list items name them. */
object AppServices {
    val alertManager = Alerts

    object Alerts {
        fun showAlertError(e: Throwable?) = AlertManager.error(e)
    }
}
