/*
 * View holder that wraps its root in a ViewWrapper for context and visibility, forwards EventSink
 * calls to a private EventLogger, and reports shown and hidden states through an AnalyticsTracker.
 * Each holder owns its own wrapper, logger and tracker.
 */
package app.ui.list

import android.content.Context
import android.view.View
import app.ui.base.ViewWrapper
import app.ui.binding.BaseViewController

open class ItemViewHolder internal constructor(
    root: View?
) : BaseViewController(root), EventSink {

    private val host = ViewWrapper(root)

    private val logger = EventLogger()

    private val tracker = AnalyticsTracker()

    val context: Context
        get() = host.context

    /**
     * Through AnalyticsTracker, this hides BadgeUtils content progress, and trackHidden shows it
     * again.
     */
    fun trackShown() {
        tracker.trackStart()
    }

    /** The root view; throws when the holder was built without one. */
    val root: View get() = requireRootView()
    fun rootView(): View = requireRootView()

    fun isVisible(): Boolean = host.isVisible()

    /** [isVisible] and [setVisible] as a property. */
    var isVisible: Boolean
        /**
         * The JvmName annotations keep these accessors from clashing on the JVM with the
         * isVisible() and setVisible() functions.
         */
        @JvmName("getVisibleValue") get() = isVisible()
        @JvmName("setVisibleValue") set(value) = setVisible(value)

    fun setVisible(visible: Boolean) {
        host.setVisible(visible)
    }

    /**
     * Same as setVisible and kept as a second name for it.
     */
    fun setItemVisible(visible: Boolean) = setVisible(visible)

    fun trackHidden() {
        tracker.trackStop()
    }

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
}
