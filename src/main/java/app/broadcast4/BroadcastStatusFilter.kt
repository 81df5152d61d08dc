/*
 * Offers a filter button that opens a status picker for broadcasts. On click, each broadcast state
 * is saved as an ENTITY_STATUS_PARAM_HOLDER entity whose id is its machine name's hash. A
 * StatusFilter carrying those same ids and a checkbox view-mode entity describing the field then
 * go into a filter controller, which is launched as a list action on the given component.
 */
package app.broadcast4

import android.content.Context
import app.action2.ActionFactory
import app.booking.Broadcast
import app.component.BaseComponent
import app.entity5.Entity
import app.filter2.FilterController
import app.filter4.StatusFilter
import app.filter8.FilterType
import app.options.menu.OptionItem
import app.res.AppResources
import app.res.StringResources
import app.translation.ui.ListTranslationVm
import app.launcher.ActivityLauncher

class BroadcastStatusFilter(val context: Context) {

    companion object {
        // Tüm status değerleri
        private val statusValues: List<Broadcast.BroadcastState> =
            Broadcast.BroadcastState.values().toList()
    }

    // ListComponent filtre butonları için
    fun createFilterButton(component: BaseComponent): OptionItem {
        return OptionItem.create(AppResources.ic_filter_settings) {
            sendStatusFilter(component)
        }
    }

    private fun sendStatusFilter(component: BaseComponent) {
        val statuses = statusValues

        // Status değerleri için entity satırları
        val entities = statuses.map { status ->
            buildStatusEntity(status)
        }
        // The rows are saved before the launch below, since the filter's entityIds point at these
        // ids.
        entities.forEach { it.save() }

        // Entity list ekranı için filtre parametreleri
        val entityFilter = StatusFilter().apply {
            putValue("entityType", "ENTITY_STATUS_PARAM_HOLDER")
            // These must be derived exactly as in buildStatusEntity, using the machine name's
            // hashCode, or the filter ids and the saved rows drift apart.
            entityIds = statuses.map { it.getMachineName().hashCode() }.toMutableList()
        }

        val statusField = Entity().apply {
            putValue("name", context.getString(StringResources.translation_status))
            putValue("filterType", "filterStatusValues")
            putValue("viewMode", FilterType.CHECKBOXES.getMachineName())
            putValue("entityType", "ENTITY_STATUS_PARAM_HOLDER")
        }

        val action = ActionFactory.listAction(
            FilterController.create(
                filters = listOf(entityFilter),
                viewModes = listOf(statusField)
            )
        )

        ActivityLauncher.launch(action, component)
    }

    private fun buildStatusEntity(status: Broadcast.BroadcastState): Entity {
        val machineName = status.getMachineName()

        val entity = Entity()
        // A String hashCode can be negative. The same value becomes both the numeric id and the
        // id.
        val id = machineName.hashCode()

        entity.setNumericId(id)
        entity.id = id
        entity.setType("ENTITY_STATUS_PARAM_HOLDER")
        // The translated label goes under name for display, while the raw machine name is kept
        // under broadcastStatus.
        entity.putValue("name", ListTranslationVm.buildStatusText(status, context))
        entity.putValue("broadcastStatus", machineName)

        return entity
    }
}
