package alertmodel

import app.entity5.ActionObject
import java.util.concurrent.atomic.AtomicInteger

/**
 * One alert shown in the alert list: an icon, a text, and optionally an action that a tap runs. A
 * tag marks alerts of which only one may be shown at a time. Each alert gets its own id.
 */
class Alert(
    val iconRes: Int,
    val text: CharSequence?,
    var action: ActionObject? = null,
    val tag: String? = null
) {
    val id: Int = nextId.incrementAndGet()

    private companion object {
        val nextId = AtomicInteger()
    }
}
