/*
 * Shows one TimelineOption as a range bar row. createViewHolder finds the bar in the inflated
 * layout, and bindView copies the option's bounds, pins and interval onto it each time the row is
 * bound.
 */
package app.timeline

import android.view.View
import app.json.ViewBindings
import app.recycler.ModelItem
import app.res.LayoutIds
import app.res.ResourceIds
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar

class TimelineItem(model: TimelineOption) : ModelItem<TimelineOption, TimelineViewHolder>(model) {
    private val viewType = LayoutIds.item_filter_viewmode_timeline

    override val type get() = viewType

    override fun bindView(holder: TimelineViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        ViewBindings.RangeBarBindings.run {
            val rangeBar = holder.rangeBar
            val start = model.startTime
            val end = model.endTime
            val lPin = model.leftPinValue
            val rPin = model.rightPinValue
            val interval = model.timeInterval

            // For an option built as (1, 0, 24, 8, 18), this passes range 0 to 24 with pins at 8
            // and 18, then interval 1.
            rangeBar.setRange(start, end, lPin, rPin)
            rangeBar.setInterval(interval)
        }
    }

    override fun createViewHolder(v: View): TimelineViewHolder {
        // The layout must contain range_bar as a ZalveroRangeBar; otherwise this cast throws.
        val rangeBar: ZalveroRangeBar = v.findViewById(ResourceIds.range_bar) as ZalveroRangeBar
        return TimelineViewHolder(v, rangeBar)
    }

    /**
     * TimelineOption does not override equals, so two items match only when they wrap the same
     * option instance.
     */
    override fun equals(other: Any?): Boolean {
        val item = other as? TimelineItem ?: return false
        return item.model == this.model
    }
}
