/*
 * A ListContainer for a horizontal RecyclerView whose OptionItems are fed through an ItemAdapter.
 * create builds the RecyclerView and a click hook that passes the tapped option to a callback.
 * setOptions diffs new options into the adapter and hides the list when empty. It then recentres
 * the row with the same padding rule as OptionsPart.
 */
package biz.i20.campuzcore.ng.engine.component.parts.options

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.fastadapter.listeners.ClickEventHook
import com.mikepenz.fastadapter.listeners.EventHook
import app.ui.extensions.DefaultBackground
import kotlin.math.max
import list2.ListContainer
import option.OptionScreen
import optionui.OptionItem
import options.ui.OptionModel
import app.recycler.ModelItem
import res.R
import app.view.setVisible

class OptionsPartView(
    list: RecyclerView,
    private val adapter: ItemAdapter<OptionItem>,
    eventHooks: List<EventHook<out ModelItem<*, *>>>
) : ListContainer(
    list,
    list,
    listOf(adapter),
    eventHooks
) {
    /**
     * Padding and centering last applied. Both start as null, so the first setOptions always
     * installs padding and a new layout manager.
     */
    private var lastPadding: Int? = null
    private var lastCentered: Boolean? = null

    private fun updateCenteringLayout(optionsCount: Int) {
        val context = this.context
        val optionsWidth = calculateOptionsWidth(optionsCount)
        val width = DefaultBackground.screenWidth(context)
        val defaultPadding =
            context.resources.getDimensionPixelSize(R.dimen.entity_options_horizontal_padding)
        // Half the unused screen width goes on each side, never below the default padding. For
        // example, 1080 px of screen and 800 px of options give 140 px per side if the default is
        // smaller.
        val padding = max((width - optionsWidth) / 2, defaultPadding)
        val centered = width > optionsWidth
        // Only a change in padding or centering replaces the layout manager, including the plain
        // one set in create.
        if (lastPadding != padding || lastCentered != centered) {
            list.setPadding(padding, 0, padding, 0)

            list.layoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    // Rows that fit the screen are centered and cannot be scrolled sideways.
                    override fun canScrollHorizontally(): Boolean {
                        return !centered
                    }

                }
        }
        lastPadding = padding
        lastCentered = centered
    }

    private fun calculateOptionsWidth(amount: Int): Int {
        val resources = context.resources
        return (resources.getDimensionPixelSize(R.dimen.entity_option_width_scrollable) +
                resources.getDimensionPixelSize(R.dimen.profile_option_horizontal_margin) * 2) * amount
    }

    /**
     * When using this; make sure to run it in the UI thread
     */
    fun setOptions(options: List<OptionScreen>) {
        // Every model receives the full option count along with its option.
        val size = options.size
        val models = options.map { OptionModel(it, size) }
        val optionItems = models.map { OptionItem(it) }
        // An empty list hides the RecyclerView; updateCenteringLayout still runs, with a count of
        // 0.
        setVisible(list, optionItems.isNotEmpty())
        FastAdapterDiffUtil.set(adapter, optionItems)
        updateCenteringLayout(options.size)
    }

    companion object {
        fun create(
            ctx: Context,
            group: ViewGroup?,
            onClick: (OptionScreen) -> Unit,
        ): OptionsPartView {
            val view = RecyclerView(ctx)
            // This first layout manager is replaced on the first setOptions, because lastPadding
            // starts as null.
            view.layoutManager = LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)

            // Clicks go through an event hook handed to ListContainer, which reports the tapped
            // item's option to onClick.
            val clickEvent = object : ClickEventHook<OptionItem>() {


                override fun onClick(
                    v: View,
                    position: Int,
                    fastAdapter: FastAdapter<OptionItem>,
                    item: OptionItem
                ) {
                    onClick(item.model.option)
                }
            }
            // A fresh, empty ItemAdapter is created here; setOptions fills it later.
            return OptionsPartView(
                view,
                ItemAdapter(),
                listOf(clickEvent)
            )
        }
    }
}
