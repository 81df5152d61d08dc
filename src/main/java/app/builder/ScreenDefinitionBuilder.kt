package app.builder

import androidx.annotation.StringRes
import app.entity5.Query
import app.entity5.Screen
import app.paging.appContext

/**
 * Builds a screen in code: its template, title and the components of each region; or a single
 * component query of a type.
 */
class ScreenDefinitionBuilder {
    private var template = "content"
    private var type: String? = null
    private var title: String? = null
    private val regions = LinkedHashMap<String, MutableList<Query>>()

    fun template(name: String) = apply { template = name }

    fun name(templateName: String) = template(templateName)

    fun type(componentType: String) = apply { type = componentType }

    fun queryName(componentType: String) = type(componentType)

    /** The screen title, shown by the top bar (the screen's "name"). */
    fun title(@StringRes titleRes: Int) = apply { title = appContext().getString(titleRes) }

    fun region(regionName: String) = apply { regions.getOrPut(regionName) { ArrayList() } }

    fun region(component: Query, regionName: String) = apply {
        regions.getOrPut(regionName) { ArrayList() }.add(component)
    }

    fun component(component: Query, regionName: String) = region(component, regionName)

    fun query(component: Query, regionName: String) = region(component, regionName)

    fun buildQuery(): Query = Query().also { query -> type?.let { query.type = it } }

    fun build(): Screen {
        val screen = Screen(template)
        title?.let { screen.putValue("name", it) }
        regions.forEach { (regionName, components) ->
            components.forEach { screen.addComponent(regionName, it) }
        }
        return screen
    }

    fun buildScreen(): Screen = build()
}

/** The builder as the guides name it. */
typealias ComponentBuilder = ScreenDefinitionBuilder

/** The builder as the auth interceptor names it. */
typealias ScreenBuilder = ScreenDefinitionBuilder
