package json

import app.json.ErrorMessages

/** The texts errors are shown with. */
object ErrorUtils {
    /** The message the user is shown for the error (a generic one when it has none). */
    fun displayDefault(e: Throwable?): String = ErrorMessages.userMessage(e)
}
