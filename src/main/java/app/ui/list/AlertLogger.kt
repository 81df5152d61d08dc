package app.ui.list

/**
 * Shows texts, errors and string resources to the user, each with an optional tag.
 */
interface AlertLogger {

    fun log(sequence: CharSequence?, tag: String? = null)

    fun logError(e: Throwable?, tag: String? = null)

    fun logMessage(message: Int, tag: String? = null)
}

typealias ListLogger = AlertLogger
