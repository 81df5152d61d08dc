package app.ui.list

/**
 * Receives warnings, exceptions and events to report; EventLogger shows them as alerts.
 */
interface EventSink {

    fun logWarning(warning: CharSequence?, prefix: String? = null)

    fun logException(exception: Throwable?, prefix: String? = null)

    fun logEvent(eventId: Int, value: String? = null)
}

typealias Loggable = EventSink

typealias EventLogging = EventSink
