/*
 * Turns a panel's filter presenters into FastAdapter event hooks that send row clicks and
 * range-bar drags back to those presenters. Each builder picks the presenters of one class out of
 * the mixed list and wraps them in a hook, or yields nothing when there are none. Each hook finds
 * its target view in a row's view holder and hands the event to every presenter it holds.
 * buildListeners is the only public entry point and gathers all hooks into one list.
 */
package app.filter2

import com.mikepenz.fastadapter.GenericItem
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filter.nestedoptions.NestedFilterPresenter
import app.filter.nestedoptions.NestedOptionItem
import app.filter.nestedoptions.NestedOptionViewHolder
import app.filter3.FilterGroup
import app.filter3.FilterViewModeItem
import app.filter3.FilterViewHolder
import app.filter5.FilterCheckboxItem
import app.filter5.FilterSection
import app.filter5.CheckboxViewHolder
import app.filter6.ListSubModule
import app.filter6.ListSubModuleItem
import app.filter6.ListSubModuleViewHolder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.CustomEventHook
import com.mikepenz.fastadapter.listeners.EventHook
import app.timeline.TimelineFilter
import app.timeline.TimelineItem
import app.timeline.TimelineViewHolder
import biz.i20.campuzcore.ui.widget.rangebar.ZalveroRangeBar

object FilterItemsFactory {
    /**
     * Yields null rather than a hook with an empty list, so buildListeners can drop it and no
     * listener is bound for an unused row type.
     */
    private fun createTypeOneHandler(subModules: List<FilterPresenter>): ClickEventHook<FilterViewModeItem>? {
        val type1s = subModules.filterIsInstance<FilterGroup>()

        return if (type1s.isNotEmpty()) {
            TypeOneClickHandler(type1s)
        } else {
            null
        }
    }

    private fun createTypeTwoHandler(subModules: List<FilterPresenter>): ClickEventHook<FilterCheckboxItem>? {
        val type2s = subModules.filterIsInstance<FilterSection>()

        return if (type2s.isNotEmpty()) {
            TypeTwoClickHandler(type2s)
        } else {
            null
        }
    }

    private fun createTypeThreeHandler(subModules: List<FilterPresenter>): ClickEventHook<ListSubModuleItem>? {
        val type3s = subModules.filterIsInstance<ListSubModule>()

        return if (type3s.isNotEmpty()) {
            TypeThreeClickHandler(type3s)
        } else {
            null
        }
    }

    /**
     * Returns a list rather than a nullable hook because nested option rows need two hooks on
     * separate views: the checkbox and the arrow.
     */
    private fun createCheckBoxHandler(subModules: List<FilterPresenter>): List<ClickEventHook<NestedOptionItem>> {
        val type4s = subModules.filterIsInstance<NestedFilterPresenter>()
        return if (type4s.isNotEmpty()) {
            listOf(
                CheckBoxClickHandler(type4s),
                ImageClickHandler(type4s)
            )
        } else {
            emptyList()
        }
    }

    private fun createRangeBarHandler(subModules: List<FilterPresenter>): EventHook<TimelineItem>? {
        val timelineModules = subModules.filterIsInstance<TimelineFilter>()
        return if (timelineModules.isNotEmpty()) {
            RangeBarClickHandler(timelineModules)
        } else {
            null
        }
    }

    /**
     * Each builder scans the full list on its own, so a presenter that is an instance of several
     * of these classes gets a hook from each. For example, one FilterGroup and two
     * NestedFilterPresenters give a TypeOne hook plus the checkbox and arrow hooks, three in all.
     */
    fun buildListeners(subModules: List<FilterPresenter>): List<EventHook<out GenericItem>> {
        // Null builders drop out here. The nested option hooks come last because they arrive as a
        // list and are appended to the rest.
        return listOfNotNull(
            createTypeTwoHandler(subModules),
            createTypeOneHandler(subModules),
            createTypeThreeHandler(subModules),
            createRangeBarHandler(subModules)
        ) + createCheckBoxHandler(subModules)
    }

    /**
     * The cast in onBind returns null for holders that are not FilterViewHolder, so this hook only
     * binds the button of view-mode rows.
     */
    private class TypeOneClickHandler(private val typeOnes: List<FilterGroup>) :
        ClickEventHook<FilterViewModeItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? FilterViewHolder)?.btn
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<FilterViewModeItem>,
            item: FilterViewModeItem
        ) {
            // Every FilterGroup gets each click, not just one, so onItemChanged has to tell its
            // own items apart from the others.
            typeOnes.forEach {
                it.onItemChanged(item)
            }
        }
    }

    /**
     * Binds the whole row view rather than a child, so a tap anywhere on a checkbox row counts as
     * a click.
     */
    private class TypeTwoClickHandler(private val typeTwos: List<FilterSection>) : ClickEventHook<FilterCheckboxItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? CheckboxViewHolder)?.itemView
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<FilterCheckboxItem>,
            item: FilterCheckboxItem
        ) {
            typeTwos.forEach {
                it.onItemChanged(item)
            }
        }
    }

    private class TypeThreeClickHandler(private val typeThrees: List<ListSubModule>) :
        ClickEventHook<ListSubModuleItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? ListSubModuleViewHolder)?.checkedTextView
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<ListSubModuleItem>,
            item: ListSubModuleItem
        ) {
            typeThrees.forEach {
                it.onItemChanged(item)
            }
        }
    }

    /**
     * Works with ImageClickHandler on the same row type: this one sends checkbox taps to
     * onCheckClicked, and the other sends arrow taps to onExpandClicked.
     */
    private class CheckBoxClickHandler(private val typeFours: List<NestedFilterPresenter>) :
        ClickEventHook<NestedOptionItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? NestedOptionViewHolder)?.checkBox
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<NestedOptionItem>,
            item: NestedOptionItem
        ) {
            typeFours.forEach {
                it.onCheckClicked(item)
            }
        }
    }

    private class ImageClickHandler(private val typeFours: List<NestedFilterPresenter>) :
        ClickEventHook<NestedOptionItem>() {
        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? NestedOptionViewHolder)?.arrowView
        }

        override fun onClick(
            v: View,
            position: Int,
            fastAdapter: FastAdapter<NestedOptionItem>,
            item: NestedOptionItem
        ) {
            typeFours.forEach {
                it.onExpandClicked(item)
            }
        }
    }

    /**
     * A CustomEventHook rather than a click hook, because the range bar reports drags through its
     * own change listener and not through onClick.
     */
    private class RangeBarClickHandler(private val timelineModules: List<TimelineFilter>) :
        CustomEventHook<TimelineItem>() {

        override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
            return (viewHolder as? TimelineViewHolder)?.rangeBar
        }

        /**
         * When the view is not a ZalveroRangeBar, the safe cast skips it and no listener is set.
         */
        override fun attachEvent(view: View, viewHolder: RecyclerView.ViewHolder) {
            (view as? ZalveroRangeBar)?.setOnRangeBarChangeListener { _, range ->
                val start = range.first
                val end = range.second

                // Every TimelineFilter gets the same start and end pair each time the range
                // changes.
                timelineModules.forEach {
                    it.setPins(start, end)
                }
            }
        }
    }
}
