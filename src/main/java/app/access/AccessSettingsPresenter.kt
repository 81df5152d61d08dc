/*
 * Drives AccessSettingsListView: when a view is bound it subscribes to the interactor's settings
 * stream and redraws the rows on each update. A row click opens navigation for that entity type.
 * If that yields an entity, the screen navigates back and the entity is stored as the selected
 * item.
 */
package app.access

import io.reactivex.Maybe
import biz.i20.campuzcore.ng.engine.component.access.AccessInteractor
import app.entity5.Entity
import app.ui.list.BaseItemAdapter

class AccessSettingsPresenter(
    private val entityTypes: List<String>,
    private val interactor: AccessInteractor,
    private val navForEntity: (String) -> Maybe<Entity>,
    private val navBack: () -> Unit
): BaseItemAdapter<AccessSettingsListView>(AccessSettingsListView.ViewFactory) {

    fun onEntityTypeClick(entityType: String) {
        navForEntity(entityType)
            // Success function selects entity
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::selectEntity, ::onNavError)
            .addToComposite()
    }

    private fun onNavError(error: Throwable) {
        error(error)
    }

    /**
     * If navForEntity completes empty, neither handler runs and the selection stays unchanged.
     */
    private fun selectEntity(entity: Entity) {
        navBack.invoke()
        interactor.setItem(entity)
    }

    override fun onViewBound(v: AccessSettingsListView) {
        super.onViewBound(v)
        v.entityClickListener = ::onEntityTypeClick

        interactor.getSettingsStream()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(::applySettings, ::onSettingsError)
            .addToComposite()
    }

    private fun onSettingsError(error: Throwable) {
        error(error)
    }

    private fun applySettings(settings: AccessSettings) {

        val selected = settings.item

        // Only the row whose type equals the selected item's type is checked and shows its name:
        // with types [A, B] and a selected B named X, rows are (A, unchecked, empty) and (B,
        // checked, X). With no selected item, every row is unchecked.
        val items = entityTypes.map { type ->
            val selected = selected.takeIf { s -> s?.type == type }
            AccessSettingsItemVm(type, selected?.type == type, selected?.name ?: "")
        }

        // holder is null when no view is bound, and the update is then dropped.
        holder?.setItems(items)
    }

    companion object {

        fun create(
            entityTypes: List<String>,
            navForEntity: (String) -> Maybe<Entity>,
            navBack: () -> Unit
        ): AccessSettingsPresenter {

            return AccessSettingsPresenter(entityTypes, AccessInteractor.instance(), navForEntity, navBack)
        }
    }
}
