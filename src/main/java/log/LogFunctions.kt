package log

import logging.Logger

// Error logging as plain functions (usable as references in subscribe calls).

fun logError(t: Throwable) = Logger.logError(t)

fun logErrorWithMessage(t: Throwable, message: String) = Logger.logError(t, message)
