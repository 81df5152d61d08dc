/*
 * Turns each sub module's current selection into an EntityFilter. Sub modules of unknown kinds
 * give null and are dropped. The kind of filter comes from the type half of the first option's
 * "id:type" label. A selection that amounts to no constraint is marked with IS_DELETE_FILTER
 * instead of being omitted, so the filter manager can tell it apart from a missing filter.
 */
package app.filter2

import app.filter3.FilterGroup
import app.filter5.FilterSection
import app.filter6.ListSubModule
import app.filter.nestedoptions.NestedFilterPresenter
import app.filter.nestedoptions.NestedOptionSelectionTree
import app.filter4.CurrentTimeFilter
import app.filter4.EntityTypeFilter
import app.filter4.EntityFilter
import app.filter4.RelationshipFilter
import app.filter4.StatusFilter
import app.timeline.TimelineFilter
import app.timeline.TimelineFilterState

object FilterMapper {
    fun toFilters(subModules: List<FilterPresenter>): List<EntityFilter> {
        return subModules.mapNotNull { convertSubModule(it) }
    }

    private fun buildEntityFilter(checked: List<String>, viewMode: FilterViewMode) =
        RelationshipFilter().apply {
            // Keeps only the id half of each "id:type" key, so "12:user" contributes 12.
            val entityId = checked.asSequence()
                .map(SubModuleFactory.Companion::getEntityIdAndTypeFrom)
                .map(Pair<Int, String>::first)
                .toList()

            setParam("entityType", viewMode.entityType)
            setParam("relType", viewMode.relType)

            entityIds = entityId.toMutableList()

            // With nothing checked, the relationship filter is flagged for deletion.
            setParam("IS_DELETE_FILTER", entityId.isEmpty())
        }

    private fun buildStatusFilter(checkedStatus: List<String>): StatusFilter =
        if (checkedStatus.isEmpty()){
            StatusFilter().apply {
                setParam("IS_DELETE_FILTER", true)
            }
        } else {
            val statusKeys = checkedStatus.map { SubModuleFactory.getEntityIdAndTypeFrom(it) }
            val statusVal = statusKeys.toList().map { it.first }
            StatusFilter().apply {
                entityIds = statusVal.toMutableList()
            }
        }

    private fun convertSubModule(subModule: FilterPresenter): EntityFilter? {
        return when (subModule) {
            is FilterSection -> convertEntityInteractor(subModule.selections, subModule.viewMode)
            is ListSubModule -> convertEntityInteractor(subModule.selections, subModule.viewMode)
            is FilterGroup -> convertEntityInteractor(subModule.selections, subModule.viewMode)
            is TimelineFilter -> convertTimelineInteractor(subModule.getState())
            is NestedFilterPresenter -> convertRelationInteractor(subModule.selectionTree, subModule.viewMode)
            else -> null
        }
    }

    private fun convertEntityInteractor(interactor: Interactor<*>, viewMode: FilterViewMode): EntityFilter {
        // The holder type is read only from the first option. For example,
        // "7:ENTITY_STATUS_PARAM_HOLDER" selects a status filter. With no options, holderType is
        // null and a relationship filter is built.
        val holderType = interactor.options.firstOrNull()?.option?.label
            ?.let { SubModuleFactory.getEntityIdAndTypeFrom(it) }?.second
        val checkedIds = interactor.checkedIds
        return when (holderType) {
            "ENTITY_STATUS_PARAM_HOLDER" -> buildStatusFilter(checkedIds)
            "ENTITY_TYPE_HOLDER" -> {
                val typeIds = checkedIds.map { SubModuleFactory.getEntityIdAndTypeFrom(it).first }
                EntityTypeFilter().apply {
                    entityIds.addAll(typeIds)
                    // An empty type selection marks the filter for deletion, as the other builders
                    // do.
                    setParam("IS_DELETE_FILTER", typeIds.isEmpty())
                }
            }

            else -> buildEntityFilter(checkedIds, viewMode)
        }
    }

    private fun convertRelationInteractor(interactor: NestedOptionSelectionTree, viewMode: FilterViewMode): EntityFilter {
        // Nested trees have no entity-type branch, so only status and relationship filters come
        // out of here.
        val holderType = interactor.selections.firstOrNull()?.option?.label
            ?.let { SubModuleFactory.getEntityIdAndTypeFrom(it) }?.second
        val checkedIds = interactor.selectedIds
        return when (holderType) {
            "ENTITY_STATUS_PARAM_HOLDER" -> buildStatusFilter(checkedIds)
            else -> buildEntityFilter(checkedIds, viewMode)
        }
    }

    private fun convertTimelineInteractor(interactor: TimelineFilterState): EntityFilter {
        val left = interactor.startTime
        val right = interactor.endTime
        val savedLeft = interactor.leftPin
        val savedRight = interactor.rightPin
        // The range counts as unchanged when both ends equal the pins. For example, start 10, end
        // 20 with pins 10 and 20 gives true, and the time filter is flagged for deletion.
        val identical = left == savedLeft && right == savedRight
        return CurrentTimeFilter().apply {
            setParam("startTime", left)
            setParam("endTime", right)
            setParam("left_pin_value", savedLeft)
            setParam("right_pin_value", savedRight)
            setParam("IS_DELETE_FILTER", identical)
        }
    }
}
