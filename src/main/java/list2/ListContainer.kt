/*
 * A view holder around a RecyclerView. When item adapters are given, it merges them into one
 * FastAdapter, adds the event hooks, and attaches it to the list. With no adapters, the list keeps
 * whatever adapter it already had. The companion builds a RecyclerView at full width and
 * wrap-content height, with a vertical linear layout manager unless another one is passed.
 */
package list2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recycler.ModelItem
import app.ui.base.BaseViewHolder
import com.mikepenz.fastadapter.listeners.EventHook

abstract class ListContainer(
    root: View,
    val list: RecyclerView,
    private val adapters: List<com.mikepenz.fastadapter.adapters.ItemAdapter<out ModelItem<*, *>>>,
    private val eventHooks: List<EventHook<out ModelItem<*, *>>>
) : BaseViewHolder(root) {

    init {
        // An adapter is only attached when at least one item adapter is supplied
        if (adapters.isNotEmpty()) {
            val fa = com.mikepenz.fastadapter.FastAdapter.with(adapters)
            // Hooks are registered before the adapter is set on the list.
            fa.addEventHooks(eventHooks)
            list.adapter = fa
        }
    }

    companion object Factory {
        // The factory under the name the callers use
        val factory get() = this

        fun createRecyclerView(ctx: Context, lm: RecyclerView.LayoutManager = defaultLayoutManager(ctx), itemAnimator: RecyclerView.ItemAnimator? = null): RecyclerView {
            return RecyclerView(ctx).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutManager = lm
                // A null animator, the default, turns off item change animations.
                this.itemAnimator = itemAnimator
            }
        }

        private fun defaultLayoutManager(ctx: Context): RecyclerView.LayoutManager = LinearLayoutManager(ctx)

    }
}
