package logging

import app.ui.list.AlertLogger
import timber.log.Timber

/**
 * The app's logging facade. Plain messages and throwables go to Timber (and through its planted
 * trees, such as CrashlyticsTree, further); the forms that take an AlertLogger hand the error or
 * the string resource to that logger, which shows it to the user.
 */
object Logger {

    @JvmStatic
    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(t: Throwable?) = Timber.d(t)

    @JvmStatic
    fun logFormatted(format: String?, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic
    fun e(message: String?) = Timber.e(message)

    @JvmStatic
    fun e(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun error(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun error(tag: String, t: Throwable?) = Timber.tag(tag).e(t)

    @JvmStatic
    fun logError(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable?, message: String?) = Timber.e(t, message)

    @JvmStatic
    fun logException(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun logThrowable(t: Throwable?) = Timber.e(t)

    @JvmStatic
    fun report(t: Throwable?) = Timber.e(t)

    /** Logs the throwable and hands it to the alert logger, which tells the user. */
    @JvmStatic
    fun logError(alerts: AlertLogger, t: Throwable?) {
        Timber.e(t)
        alerts.logError(t, null)
    }

    @JvmStatic
    fun logException(alerts: AlertLogger, t: Throwable?) = logError(alerts, t)

    @JvmStatic
    fun report(alerts: AlertLogger, t: Throwable?) = logError(alerts, t)

    @JvmStatic
    fun error(alerts: AlertLogger, t: Throwable?) = logError(alerts, t)

    @JvmStatic
    fun show(alerts: AlertLogger, t: Throwable?) = logError(alerts, t)

    @JvmStatic
    fun showError(alerts: AlertLogger, t: Throwable?) = logError(alerts, t)

    /** Shows the string resource through the alert logger. */
    @JvmStatic
    fun show(alerts: AlertLogger, messageRes: Int) = alerts.logMessage(messageRes, null)

    @JvmStatic
    fun error(alerts: AlertLogger, messageRes: Int) = alerts.logMessage(messageRes, null)

    /** A logger whose messages carry the given tag. */
    @JvmStatic
    fun tag(tag: String): Tagged = Tagged(tag)

    @JvmStatic
    fun of(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun info(message: String?) = Timber.tag(tag).i(message)

        fun log(message: String?) = Timber.tag(tag).d(message)
    }
}
