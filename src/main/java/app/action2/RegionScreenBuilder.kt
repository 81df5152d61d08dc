/*
 * Collects query components into named regions and then writes those regions into the screen.
 * Regions start as a copy of the screen's existing ones. addComponent creates a missing region
 * before adding to it, and build passes the collected regions back to the screen it wraps.
 */
package app.action2

import app.entity5.ComponentGroup
import app.entity5.Query
import app.entity5.Screen
import app.paging.screenOrAppContext
import java.util.ArrayDeque
import java.util.Deque

class RegionScreenBuilder(private val screen: Screen) {

    /**
     * ArrayDeque copies the screen's regions, so additions here reach the screen only through
     * build.
     */
    private val regions: Deque<ComponentGroup> = ArrayDeque<ComponentGroup>(screen.getRegions())

    private fun findRegion(regionName: String): ComponentGroup? = regions.firstOrNull { regionName == it.name }

    fun addComponent(component: Query, regionName: String): RegionScreenBuilder = this.apply {
        val region = findRegion(regionName)
        if (region == null) {
            // create the missing region, then add into it
            addRegion(regionName)
            // The second call finds the region just appended, so this recursion goes at most one
            // level deep.
            addComponent(component, regionName)
        } else {
            region.addComponent(component)
        }
    }

    fun addRegion(regionName: String): RegionScreenBuilder = this.apply {
        // A name that already exists is ignored, and new regions go at the end.
        if (regions.none { regionName == it.name }) regions.addLast(ComponentGroup(regionName))
    }

    fun build(): Screen = screen.apply { addRegions(this@RegionScreenBuilder.regions) }

    /**
     * The resource string is resolved through screenOrAppContext before it is stored as the title.
     */
    fun setTitleRes(resourceId: Int): RegionScreenBuilder = setTitle(screenOrAppContext().getString(resourceId))

    fun setTitle(title: String?): RegionScreenBuilder = this.apply {
        screen.putValue("name", title)
    }
}
