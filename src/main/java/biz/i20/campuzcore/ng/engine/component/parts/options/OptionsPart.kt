/*
 * Shows an entity screen's option buttons as a horizontal RecyclerView. The options come from a
 * provider chosen by the parent component's type, plus an optional poll option. refreshOptions
 * rebuilds them from currentEntity, diffs them into a FastAdapter and recentres the row.
 * createView must run before refreshOptions, because refreshing writes to the lateinit binding;
 * onBindView refreshes each time the view is bound.
 */
package biz.i20.campuzcore.ng.engine.component.parts.options

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.component.ViewComponent
import contest.ContestDetailView
import databinding.PartialOptionsBinding
import app.entity5.Entity
import app.event.EventDetailsComponent as EventScreen
import app.ui.extensions.DefaultBackground
import group.ui.GroupEntityFragment
import group.ui.GroupTabsFactory
import kotlin.math.max
import app.meeting3.MeetingDetailsScreen
import app.news.section.SectionEntityItem
import app.options.menu.OptionFactory
import option.OptionScreen
import optionui.OptionItem
import options.ui.OptionModel
import paging.getRootContext
import app.place.entity.PlaceEntityScreen
import app.profile.ProfileFragment
import app.user.menu.BaseOptionsProvider
import app.user.menu.ContestOptionsProvider
import app.user.menu.EventOptionsProvider
import app.user.menu.PlaceOptionsProvider
import app.user.menu.QuestionMenuProvider
import app.user.menu.SingleOptionProvider
import app.user.menu.UserMenuProvider
import app.user.menu.UserOptionsProvider
import res.R
import app.place.BaseSection
import app.translation.TranslationInfoScreen
import app.view.setVisible

class OptionsPart(
    parentComponent: ViewComponent
) : BaseSection(parentComponent) {
    private lateinit var binding: PartialOptionsBinding
    /**
     * Computed at construction so hasContent can answer before any view exists; refreshOptions
     * replaces it.
     */
    private var options = createOptions(currentEntity)
    private val adapter = ItemAdapter<OptionItem>()
    private val fastAdapter =
        FastAdapter
            .with(adapter)
            .apply {
                // A tap runs the option's action; returning false leaves the click unconsumed for
                // other listeners.
                onClickListener = { _, _, item, _ ->
                    item.model.option.action()
                    false
                }
            }
    /**
     * Padding and centering last applied, compared in updateCenteringLayout so the layout manager
     * is swapped only on change; null means nothing has been applied yet.
     */
    private var lastPadding: Int? = null
    private var lastCentered: Boolean? = null


    private fun createOptions(entity: Entity): List<OptionScreen> {
        val parent = parentComponent
        // The first matching branch wins, so a parent that matches more than one listed type gets
        // the earlier provider. Unlisted parents get no provider.
        val provider: BaseOptionsProvider<*>? = when (parent) {
            is ProfileFragment -> UserOptionsProvider(parent)
            is SectionEntityItem -> UserMenuProvider(parent)
            is PlaceEntityScreen -> PlaceOptionsProvider(parent)
            is EventScreen -> EventOptionsProvider(parent)
            is ContestDetailView -> ContestOptionsProvider(parent)
            is GroupEntityFragment -> GroupTabsFactory(parent)
            is TranslationInfoScreen -> QuestionMenuProvider(parent)
            is MeetingDetailsScreen -> SingleOptionProvider(parent)
            else -> null
        }

        // The poll option, if the factory yields one, comes first. With no provider, only the poll
        // option can remain. The list may also be empty, which hides the row and makes hasContent
        // false.
        return listOfNotNull(OptionFactory.createPollOption(parent, entity)) + (provider?.getOptions(
            parent,
            entity
        ) ?: emptyList())

    }

    override fun createView(
        ctx: Context,
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.partial_options,
            parent,
            false
        )

        binding.options.adapter = fastAdapter
        // With no item animator, diffed updates are applied without change animations.
        binding.options.itemAnimator = null
        binding.optionsPart = this
        root = binding.root

        // A fresh view has none of the earlier padding or layout manager, so clearing lastPadding
        // forces the next updateCenteringLayout to apply both.
        lastPadding = null

        return root
    }


    /**
     * Reflects the options as last computed, either at construction or by the latest
     * refreshOptions.
     */
    override fun hasContent(): Boolean = options.isNotEmpty()

    override fun onBindView(v: View) {
        super.onBindView(v)
        refreshOptions()
    }

    fun refreshOptions(): List<OptionScreen> {
        options = createOptions(currentEntity)
        val size = options.size
        // Each model also gets the total count, for example 3 for every item in a list of 3.
        val models = options.map { OptionModel(it, size) }
        val optionItems = models.map { OptionItem(it) }
        setVisible(binding.options, optionItems.isNotEmpty())
        // Diffing against the current items updates only the rows that changed instead of
        // resetting the adapter.
        FastAdapterDiffUtil.set(adapter, optionItems)
        updateCenteringLayout(options.size)
        return options
    }

    private fun updateCenteringLayout(optionsCount: Int) {
        val optionsWidth = calculateOptionsWidth(optionsCount)
        val width = DefaultBackground.screenWidth(activity)
        val defaultPadding =
            activity.resources.getDimensionPixelSize(R.dimen.entity_options_horizontal_padding)
        // Example: a 1080 px screen with 3 options of 200 + 2×10 px gives optionsWidth 660,
        // padding max(210, default) and centered true, so the row sits in the middle. With 6
        // options (1320 px), padding falls back to the default and centered is false.
        val padding = max((width - optionsWidth) / 2, defaultPadding)
        val centered = width > optionsWidth
        if (lastPadding != padding || lastCentered != centered) {
            binding.options.setPadding(padding, 0, padding, 0)

            // The layout manager is replaced only when the padding or centering changes, which
            // keeps repeated refreshes from rebuilding it.
            binding.options.layoutManager =
                object : LinearLayoutManager(getRootContext(binding), LinearLayoutManager.HORIZONTAL, false) {
                    // A centered row already fits the screen, so sideways scrolling is turned off
                    // for it.
                    override fun canScrollHorizontally(): Boolean {
                        return !centered
                    }

                }
        }
        lastPadding = padding
        lastCentered = centered
    }

    /**
     * Width of a row of options: each option's scrollable width plus its horizontal margin on both
     * sides, times the count. 0 options give 0.
     */
    private fun calculateOptionsWidth(amount: Int): Int {
        val resources = activity.resources
        return (resources.getDimensionPixelSize(R.dimen.entity_option_width_scrollable) +
                resources.getDimensionPixelSize(R.dimen.profile_option_horizontal_margin) * 2) * amount
    }
}
