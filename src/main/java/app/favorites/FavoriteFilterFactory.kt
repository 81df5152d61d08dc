/*
 * Builds the filter button for the favorites list and, when it is pressed, opens a checkbox filter
 * dialog over the favorite types. Each type becomes a placeholder entity of type
 * ENTITY_TYPE_HOLDER whose id is the hash of the type name. The type filter lists those same
 * hashes, which ties the dialog choices to the types.
 */
package app.favorites

import app.action2.ActionFactory
import app.launcher.ActivityLauncher
import app.collection.GeneratedCollection
import app.entity5.Entity
import app.filter2.FilterController
import app.filter4.EntityFilter
import app.filter4.EntityTypeFilter
import app.filter8.FilterType
import app.options.menu.OptionItem
import app.res.AppResources
import app.schedule.sections.TypeSectionGrouper

class FavoriteFilterFactory(private val parent: FavoritesListEntity, private val types: List<String>) {
    private fun buildFilterHolder(): EntityFilter {
        val mixedFlow = parent.modelFlow as? GeneratedCollection
        val dynamicFilters = mixedFlow?.dynamicFilters
        val known = dynamicFilters?.filters?.filterIsInstance<EntityTypeFilter>()
        val firstKnown = known?.firstOrNull()

        // the existing type filter is looked up, but a new holder is always built
        return buildTypeHolder()
    }

    private fun buildTypeHolder(): EntityFilter = EntityTypeFilter().apply {
        putValue("entityType", "ENTITY_TYPE_HOLDER")
        // distinct drops repeats, so a type listed twice yields one id.
        entityIds = types.map { it.hashCode() }.distinct().toMutableList()
    }

    fun createFilterItem(): OptionItem? {
        // With one type or none there is nothing to choose between, so no button is shown.
        return if (types.size > 1) OptionItem.create(AppResources.ic_filter_settings, ::onFilterClick) else null
    }

    private fun onFilterClick() {
        val entities = types.map { createFavoriteEntity(it) }
        // The placeholders are saved before the filter objects are built, so they are already
        // stored when the dialog opens.
        entities.forEach { it.save() }

        val holder = buildFilterHolder()
        val fq = Entity().apply {
            putValue("name", "Тип избранного")
            putValue("filterType", "filterEntityType")
            putValue("viewMode", FilterType.CHECKBOXES.getMachineName())
            putValue("entityType", "ENTITY_TYPE_HOLDER")
        }

        val filterDialog = FilterController.create(listOf(holder), listOf(fq))

        ActivityLauncher.open(ActionFactory.defaultFavoriteAction(filterDialog), parent)
    }

    private fun createFavoriteEntity(name: String): Entity {
        val hash = name.hashCode()
        return Entity().apply {
            // Example: for "event", modelId and revision both equal "event".hashCode(), the same
            // value that buildTypeHolder puts in entityIds.
            modelId = hash
            revision = hash
            type = "ENTITY_TYPE_HOLDER"
            putValue("name", TypeSectionGrouper.quantityText(type = name, amount = 2))
            putValue("entityType", name)
        }
    }
}
