/*
 * Builds the filter screen from its entry params and applies the chosen filters to the shared
 * filter manager. Each view mode parsed from the params' related entities is paired with a
 * matching params filter, which supplies the options, and a matching live filter from the manager,
 * which supplies the prior selection. Each such pair becomes one sub module via SubModuleFactory,
 * and the sub modules feed a FilterListPresenter. Apply hands the mapped filters back to
 * onFilterPrepared, which upserts and publishes them and then closes the screen.
 */
package app.filter2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.Entity
import app.entity5.EntryObject
import app.entity5.Query as FilterParams
import app.entity5.getBoolean as getBooleanParam
import app.filter4.EntityFilter
import search2.FilterManager

class FilterController(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {
    /**
     * Lazy, so currentActivity2 is read only when createPresenter first asks for a sub module.
     */
    private val subModuleFactory: SubModuleFactory by lazy { SubModuleFactory(currentActivity2) }
    /**
     * Must be declared before presenter, because property initializers run in order and the
     * presenter is built from it.
     */
    private val filterManager: FilterManager = inputContext.filterManager
    private val presenter: FilterListPresenter = createPresenter(filterManager)

    private fun createPresenter(filterManager: FilterManager): FilterListPresenter {
        // The sub modules are built from deepCopy results, not from the filter objects held in
        // params.
        val savedFilters = params.filters.map { it.deepCopy() }
        //list of all available modes
        val modes = params.relatedEntities.map {
            val result = FilterViewMode.parse(it)
            result
        }
        //list of existing saved filters
        val existingFilters = filterManager.filters.filter { it.getBooleanParam("IS_DELETE_FILTER").not() }
        // one sub module per mode that has a matching filter in the params
        val subModules = modes.mapNotNull { mode ->
            val savedFilter = savedFilters.firstOrNull { it.matchesFilter(mode) }
            // Null here just means the sub module starts with nothing selected.
            val existingFilter = existingFilters.firstOrNull { it.matchesFilter(mode) }
            // A mode with no matching params filter yields null and gets no sub module.
            savedFilter?.let { subModuleFactory.createSubModule(existingFilter, it, mode) }
        }
        return FilterListPresenter(subModules, ::onFilterPrepared)
    }

    /**
     * Each missing or blank param falls back to the other. For example, entityType "user" with a
     * blank relType matches only a mode whose entityType and relType are both "user". With both
     * params missing, both sides compare against "".
     */
    private fun EntityFilter.isRelationshipMatch(viewMode: FilterViewMode): Boolean{
        val entityType = getStringParam("entityType")?.takeIf { it.isNullOrBlank().not() }
        val relType = getStringParam("relType")?.takeIf { it.isNullOrBlank().not() }
        return viewMode.entityType == (entityType ?: relType ?: "") &&
            viewMode.relType == (relType ?: entityType ?: "")
    }

    /**
     * Filter types must be equal. A blank primaryFilter accepts any mode of type
     * "filterEntityType". Status and current_time filters match on type alone. Any other type
     * never matches, so its mode is dropped.
     */
    private fun EntityFilter.matchesFilter(viewMode: FilterViewMode): Boolean = viewMode.filterType == filterType && when(filterType){
        "filterEntityType" -> primaryFilter.isBlank() || primaryFilter == viewMode.entityType
        "filterStatusValues", "current_time" -> true
        "relationship" -> isRelationshipMatch(viewMode)
        else -> false
    }

    /**
     * Every filter is upserted before the single publish, so listeners see the whole batch at
     * once.
     */
    private fun onFilterPrepared(filters: List<EntityFilter>){
        filters.forEach { filterManager.upsertFilter(it) }
        filterManager.publish()
        reset()
    }

    /** Closes the filter screen; the published filters stay in the shared filter manager. */
    private fun reset() {
        finish()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        // Throws if the holder comes back without a root view.
        return presenter.getOrCreateHolder(ctx, parent).rootView!!
    }

    companion object {
        //Factory function
        fun create(filters: List<EntityFilter>, viewModes: List<Entity>): FilterParams{
            return FilterParams().apply {
                type = "filter"
                this.filters = filters.toMutableList()
                relatedEntities = viewModes.toMutableList()
            }
        }
    }
}
