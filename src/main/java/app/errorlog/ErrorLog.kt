package app.errorlog

import timber.log.Timber

/** Writes caught errors to the app's log. */
object ErrorLog {
    fun error(e: Throwable) {
        Timber.e(e)
    }
}
