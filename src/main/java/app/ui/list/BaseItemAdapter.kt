/*
 * Adapter base that implements EventSink by forwarding warnings, exceptions and events to a
 * private EventLogger. It also sends success and info messages through that same logger, and
 * onEvent is an open hook for subclasses.
 */
package app.ui.list

import app.attach.Event
import app.ui.binding.BindingController
import app.ui.binding.ViewBinder

abstract class BaseItemAdapter<VH : ItemViewHolder> internal constructor(binder: ViewBinder<VH>?) :
    BindingController<VH>(binder), EventSink {

    private val logger = EventLogger()

    override fun logWarning(
        warning: CharSequence?,
        prefix: String?
    ) {
        logger.logWarning(warning, prefix)
    }

    override fun logException(exception: Throwable?, prefix: String?) {
        logger.logException(exception, prefix)
    }

    override fun logEvent(
        eventId: Int,
        value: String?
    ) {
        logger.logEvent(eventId, value)
    }

    // Does nothing by default; subclasses may react to the event.
    open fun onEvent(eventObject: Event) {
    }

    /**
     * Passes the resource id to EventLogger.logCode, which shows a success alert by id.
     */
    fun showSuccessMessage(messageId: Int) {
        logger.logCode(messageId)
    }

    fun showInfoMessage(text: CharSequence?) {
        logger.logText(text)
    }
}
