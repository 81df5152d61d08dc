/*
 * Renders the access settings component by handing view creation to an AccessSettingsPresenter.
 * The entity types it offers come from the component's PARAM_TYPES value, a colon-separated list
 * that buildSettings produces. The presenter gets two callbacks: one opens a single-pick entity
 * list for a given type, and the other navigates to the default component.
 */
package app.access

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.action2.ActionFactory
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.paging.createDefaultComponent

class AccessSettingsView(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    private val presenter = AccessSettingsPresenter.create(
            parseParamTypes(),
            { entityType -> goPickSingle(ActionFactory.createEntityListAction(entityType), null) },
            { navigateTo(createDefaultComponent()) }
    )

    private fun parseParamTypes(): List<String> {
        val types = componentObject.getString(PARAM_TYPES).split(":")
        // An empty value splits into a single empty string, so it falls back to event and place. A
        // value of "event:place" gives both.
        return types.takeIf { it != listOf("") } ?: defaultParamTypes
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return presenter.getOrCreateHolder(ctx, parent).requireRootView()
    }

    companion object {

        private const val PARAM_TYPES = "PARAM_TYPES"

        private const val TYPE_ACCESS_SETTINGS = "access_settings"

        private val defaultParamTypes = listOf("event", "place")

        fun buildSettings(paramTypes: List<String>) : Query {
            val query = Query()
            query.setType(TYPE_ACCESS_SETTINGS)
            query.putValue(PARAM_TYPES, paramTypes.joinToString(":"))
            return query
        }
    }

}
