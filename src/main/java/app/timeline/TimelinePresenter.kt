package app.timeline

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.filter2.FilterListManager
import itemadapter.IdentityItemAdapter

class TimelinePresenter(private val adapter: IdentityItemAdapter<TimelineItem>) : FilterListManager {
    override fun getAdapter(): IdentityItemAdapter<TimelineItem> {
        return adapter
    }

    fun addItem(model: TimelineOption) {
        // Always a single item, so each call replaces whatever the adapter held before with one
        // timeline.
        val items = listOf(TimelineItem(model))
        FastAdapterDiffUtil.set(getAdapter(), items)
    }

    companion object {
        fun create(): TimelinePresenter {
            return TimelinePresenter(IdentityItemAdapter())
        }
    }
}
