/*
 * Builds the sub module presenter for a view mode, choosing the builder from its viewModeType.
 * Options come from the params filter's optionEntities. An option starts checked when its id is in
 * the previous filter's entityIds, and with no previous filter nothing is checked. Each option is
 * labelled with entityKey's "id:type" string, which FilterMapper later splits back with
 * getEntityIdAndTypeFrom. Timeline modules read their range from the params filter and their pins
 * from the previous filter, if there is one.
 */
package app.filter2

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.filter3.FilterGroup
import app.filter3.FilterItem
import app.filter5.FilterCheckboxOption
import app.filter5.FilterSection
import app.entity5.Entity
import app.filter8.FilterType
import app.filter6.ListOption
import app.filter6.ListSubModule
import app.filter.nestedoptions.FilterNestedOption
import app.filter.nestedoptions.FilterNestedOptionSelection
import app.filter.nestedoptions.NestedFilterPresenter
import app.filter4.EntityFilter
import res.R
import app.timeline.TimelineFilter
import app.timeline.TimelineOption

class SubModuleFactory(private val context: Context) {

    private fun buildBlockSubModule(prevFilter: EntityFilter?, filter: EntityFilter, viewMode: FilterViewMode): FilterGroup {
        val title = viewMode.name
        val options = filter.optionEntities
        // A null prevFilter gives an empty list, so no option starts checked.
        val chosen = prevFilter?.entityIds.orEmpty()
        return FilterGroup(
            viewMode,
            title,
            options.map { option ->
                val optionId = option.id
                val name = option.getStringAttribute("name")
                val logo = option.getStringAttribute("logoImageUrl")
                val dimension = option.getIntAttribute("image")
                FilterOptionSelection(
                    FilterItem(entityKey(option), name, logo, dimension), chosen.contains(optionId)
                )
            }
        )
    }

    private fun buildCheckboxSubModule(prevFilter: EntityFilter?, filter: EntityFilter, viewMode: FilterViewMode): FilterSection {
        val title = viewMode.name
        val options = filter.optionEntities
        val chosen = prevFilter?.entityIds.orEmpty()
        return FilterSection(
            viewMode,
            title,
            options.map { option ->
                val optionId = option.id
                val name = option.getStringAttribute("name")
                FilterOptionSelection(
                    FilterCheckboxOption(entityKey(option), name),
                    chosen.contains(optionId)
                )
            }
        )
    }

    private fun buildListSubModule(prevFilter: EntityFilter?, filter: EntityFilter, viewMode: FilterViewMode): ListSubModule {
        // Fallback color for options whose colorHEX is missing or cannot be parsed.
        val gray = ContextCompat.getColor(context, R.color.saas_grey)
        val title = viewMode.name
        val options = filter.optionEntities
        val chosen = prevFilter?.entityIds.orEmpty()
        return ListSubModule(
            viewMode,
            title,
            options.map { option ->
                val optionId = option.id
                val colorHex = if (option.hasAttribute("colorHEX")) {
                    val colorString = option.getStringAttribute("colorHEX")
                    // Color.parseColor throws for an unrecognised string, and that option then
                    // falls back to gray.
                    try {
                        Color.parseColor(colorString)
                    } catch (e: Exception) {
                        gray
                    }
                } else gray
                val name = option.getStringAttribute("name")
                FilterOptionSelection(
                    ListOption(entityKey(option), name,colorHex),
                    chosen.contains(optionId)
                )
            }
        )
    }

    /**
     * Builds the option tree recursively, with top-level items at nestingLevel 0 and each child
     * one level deeper. containChildren looks only at direct children: it is true when any of them
     * is chosen, and grandchildren are not checked.
     */
    private fun buildNestedItem(item: Entity, chosenIds: List<Int>, nestingLevel: Int): FilterNestedOptionSelection {
        val optionId = item.id
        val itemName = item.getStringAttribute("name")
        val children = item.children
        val entityKey = entityKey(item)
        val containChildren = children.any { chosenIds.contains(it.id) }
        val containNested = children.isNotEmpty()
        val option = FilterNestedOption(
            entityKey,
            itemName,
            containChildren,
            containNested,
            nestingLevel
        )
        val isChosen = chosenIds.contains(optionId)
        val nestedOptions = children.map { buildNestedItem(it, chosenIds, nestingLevel + 1) }
        return FilterNestedOptionSelection(option, isChosen, nestedOptions)
    }

    private fun buildNestedSubModule(prevFilter: EntityFilter?, filter: EntityFilter, viewMode: FilterViewMode): NestedFilterPresenter {
        val title = viewMode.name
        val options = filter.optionEntities
        val chosen = prevFilter?.entityIds.orEmpty()
        return NestedFilterPresenter(
            viewMode,
            title,
            options.map { option ->
                buildNestedItem(option, chosen, 0)
            }
        )
    }

    private fun buildTimelineSubModule(previousFilter: EntityFilter?, filter: EntityFilter, viewMode: FilterViewMode): TimelineFilter {
        // Pins come from the previous filter when there is one, but start, end and timeStep always
        // come from the params filter.
        val filterSource = previousFilter ?: filter
        val start = filter.getIntParam("startTime")
        val end = filter.getIntParam("endTime")
        // Each pin falls back in order: the pin value if above 0, then the visible value if above
        // 0, then the range bound. For example, left_pin_value 0 and left_pin_value_visible 15
        // give 15, and both at 0 give start.
        val savedLeft = filterSource.getIntParam("left_pin_value")
            .takeIf { it > 0 }
            ?: filterSource.getIntParam("left_pin_value_visible").takeIf { it > 0 }
            ?: start
        val savedRight = filterSource.getIntParam("right_pin_value")
            .takeIf { it > 0 }
            ?: filterSource.getIntParam("right_pin_value_visible").takeIf { it > 0 }
            ?: end
        val timeStep = filter.getIntParam("timeStep")
        val options = TimelineOption(timeStep, start, end, savedLeft, savedRight)
        return TimelineFilter(viewMode, viewMode.name, options)
    }

    fun createSubModule(prevFilter: EntityFilter?, filter: EntityFilter, viewMode: FilterViewMode): FilterPresenter {
        // Used as an expression with no else branch, so it must cover every FilterType, and a new
        // type will not compile until it gets a builder here.
        return when (viewMode.viewModeType) {
            FilterType.CHECKBOXES -> buildCheckboxSubModule(prevFilter, filter, viewMode)
            FilterType.BLOCK -> buildBlockSubModule(prevFilter, filter, viewMode)
            FilterType.LIST -> buildListSubModule(prevFilter, filter, viewMode)
            FilterType.TIMELINE -> buildTimelineSubModule(prevFilter, filter, viewMode)
            FilterType.NESTED -> buildNestedSubModule(prevFilter, filter, viewMode)
        }
    }

    companion object {
        /**
         * Builds the option key, for example id 42 and type "user" give "42:user".
         */
        fun entityKey(e: Entity): String = "${e.id}:${e.type}"
        /**
         * Splits on ":", so "42:user" gives (42, "user"). A key without ":" makes parts[1] throw,
         * and a non-numeric id makes toInt throw.
         */
        fun getEntityIdAndTypeFrom(optionId: String): Pair<Int, String> {
            val parts = optionId.split(":")
            return parts[0].toInt() to parts[1]
        }
    }
}
