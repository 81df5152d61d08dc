/*
 * Holds a single-row adapter. Each addItem replaces its whole content with one TimelineItem for
 * the given option.
 */
package app.timeline

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.filter2.FilterListManager
import itemadapter.IdentityItemAdapter

class TimelinePresenter(override val adapter: IdentityItemAdapter<TimelineItem>) : FilterListManager {

    fun addItem(model: TimelineOption) {
        val items = listOf(TimelineItem(model))
        // Because item equality is by option instance, passing a new TimelineOption counts as a
        // different item.
        FastAdapterDiffUtil.set(adapter, items)
    }

    companion object {
        fun create(): TimelinePresenter {
            return TimelinePresenter(IdentityItemAdapter())
        }
    }
}
