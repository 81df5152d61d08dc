/*
 * Collects a component's type and parameters for buildQuery, or a template, title, regions and
 * components for build. Both share one builder, and every setter returns it so calls can be
 * chained. Parameters, regions and components keep the order in which they were added.
 */
package navigation

import androidx.annotation.StringRes
import app.action2.RegionScreenBuilder
import app.action2.TemplateRegistry
import app.entity5.Query
import app.entity5.Screen
import app.paging.screenOrAppContext

/**
 * Builds a screen component (type and parameters, [buildQuery]) or a screen of components placed
 * in regions ([build]).
 */
class Builder {
    private var type: String = ""
    private val queryParams = mutableListOf<Pair<String, Any?>>()
    private var template: String = "content"
    private var title: String? = null
    private val components = mutableListOf<Pair<Query, String>>()
    private val regions = mutableListOf<String>()

    fun type(type: String) = apply { this.type = type }

    fun param(key: String, value: Any?) = apply { queryParams.add(key to value) }

    fun buildQuery(): Query = Query().apply {
        type = this@Builder.type
        // Parameters are put in the order they were added, including any repeated keys.
        queryParams.forEach { (key, value) -> putValue(key, value) }
    }

    /** The screen's template, e.g. "content". */
    fun screenType(template: String) = apply { this.template = template }

    fun title(title: String?) = apply { this.title = title }

    /**
     * The resource is resolved right away, with the screen's context or else the app's context.
     */
    fun title(@StringRes title: Int) = apply { this.title = screenOrAppContext().getString(title) }

    fun query(query: Query, region: String) = apply { components.add(query to region) }

    /**
     * Same as query.
     */
    fun component(query: Query, region: String) = query(query, region)

    /** Adds the region even when no component goes into it. */
    fun region(name: String) = apply { regions.add(name) }

    fun build(): Screen {
        val screen = Screen().apply {
            type = "screen"
            // The template is looked up by its name only when build runs.
            template = TemplateRegistry.forName(this@Builder.template)
        }
        val builder = RegionScreenBuilder(screen).setTitle(title)
        // Declared regions go in first, in call order; then each component is placed into its
        // named region in the order it was added.
        regions.forEach { builder.addRegion(it) }
        components.forEach { (query, region) -> builder.addComponent(query, region) }
        return builder.build()
    }
}
