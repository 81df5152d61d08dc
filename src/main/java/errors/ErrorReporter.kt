package errors

import errortypes.ErrorCategory

/**
 * Reports an error together with the part of the app it came from; the category name goes to the
 * log as the error's label.
 */
object ErrorReporter {

    fun report(category: ErrorCategory, error: Throwable) {
        app.json.ErrorReporter.logException(error, category.name)
    }
}
