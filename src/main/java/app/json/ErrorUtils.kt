package app.json

import alert.AlertManager

object ErrorUtils {
    /**
     * Shows the error's message for the user as an error alert.
     */
    fun displayDefault(e: Throwable?) {
        AlertManager.error(ErrorMessages.userMessage(e))
    }
}
