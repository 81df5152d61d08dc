/*
 * Finds screens in EntityStore by long id and gathers the menu entities to show.
 * createScreenHolder wraps the screen whose id is the ScreenSettings default menu component id, or
 * returns null if no such screen is stored. getMenuItems takes the "list" component in the
 * "content" region of a screen, adds its primary filter to its filters and keeps only their
 * "content" subfilters of type "menu". It resolves those subfilters to entities. If no filters
 * exist or they resolve to nothing, it uses every cached menu entity, then sorts by weight.
 */
package app.json

import biz.i20.campuzcore.ui.activity.screen.ScreenActivity
import app.screen.ScreenComponent
import app.entity5.Entity
import app.entity5.Screen
import app.filter4.EntityFilter
import app.settings.ScreenSettings
import app.settings.SettingsManager
import sort.SortFactory
import accessfilter.EntityStore

object ScreenMenuLoader {

    fun createScreenHolder(screen: ScreenActivity): ScreenComponent? {
        val s = getCurrentScreen()

        if (s == null) return null

        return ScreenComponent(s, screen)
    }
    fun getCurrentScreen(): Screen? {
        val settings = ScreenSettings.getInstance()
        val id = settings.defaultMenuComponentId

        return EntityStore.findByLongId(id)
    }


    fun getMenuItems(): List<Entity> {
        val cache = EntityStore.createWrapper()

        val ttl2 = SettingsManager.getInstance().cacheTtl
        val screen = EntityStore.findByLongId(ttl2.toLong())
        val component = screen?.findRegion("content")?.findComponent("list")

        val filters: List<EntityFilter>? = component?.let { comp ->
            val filt = comp.filters.toMutableList()
            comp.primaryFilter?.let { filt.add(it) }

            filt.mapNotNull { it.findSubFilter("content") }
                .filter { it.entityType == "menu" }
        }

        // Fall back to all cached menu entities when the screen filters yield nothing
        val result: List<Entity> = filters
                ?.flatMap { it.resolveEntities() }
                ?.takeIf { it.isNotEmpty() }
                ?: cache.getAllByType("menu")

        // The sort runs after the fallback, so both sources get the same weight order.
        return result.sortedWith(SortFactory.byWeight())
    }
}
