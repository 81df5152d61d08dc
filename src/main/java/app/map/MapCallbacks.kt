/*
 * Routes map snippet taps back into the app for a GeoMapComponent. A snippet click launches the
 * action built by findPlaceForSnippet, and a phone tap dials the number from the component's
 * current activity.
 */
package app.map

import app.action2.ActionFactory
import app.entity5.ActionObject
import app.geomap.GeoMapRouter
import app.geomap2.GeoMapSnippetInfo
import app.booking.PhoneNumber
import app.json.ShareHelper
import app.launcher.ActivityLauncher
import app.settings.SettingsManager

class MapCallbacks(private val component: GeoMapComponent) : GeoMapRouter {

    private val forceToContent: Boolean

    /**
     * Fixed at construction: true when either the component object's "forceToContent" flag or the
     * global settings flag is set.
     */
    init {
        val componentObject = component.componentObject
        forceToContent = componentObject.getBoolean("forceToContent") ||
            SettingsManager.instance().isForceToContentOnMap
    }

    override fun redirectOnSnippetClick(snippetInfo: GeoMapSnippetInfo) {
        ActivityLauncher.launch(findPlaceForSnippet(snippetInfo), component)
    }

    override fun redirectOnSnippetPhoneClick(phone: PhoneNumber) {
        ShareHelper.dialPhone(component.getCurrentActivity2(), phone.phone)
    }

    fun findPlaceForSnippet(info: GeoMapSnippetInfo): ActionObject {
        val placeId = info.place.id
        // first throws NoSuchElementException if the snippet's place is no longer among the model
        // flow's current entities.
        val place = component.getModelFlow()
            .currentEntities()
            .first { it.id == placeId }

        val allowedEvents = info.allowedEvents
        val allowedEventIds = allowedEvents.map { it.id }
        val allPlaceEvents = place.getRelatedByTypes("event", "contest")
        val filteredPlaceEvents = allPlaceEvents.filter { allowedEventIds.contains(it.id) }
        val factory = ActionFactory

        var action = factory.openEntityAction(place)

        // The place itself opens unless forceToContent is on and at least one related event or
        // contest is among the snippet's allowed events. In that case a single match opens that
        // event directly, and two or more open a "list" content action titled with the place name
        // over their ids.
        if (filteredPlaceEvents.isNotEmpty() && forceToContent) {
            if (filteredPlaceEvents.size == 1) {
                action = factory.openEntityAction(filteredPlaceEvents.single())
            } else {
                val name = info.place.name
                val eventIds = filteredPlaceEvents.map { it.id }
                action = factory.dateContentAction("list", name, "event", eventIds)
            }
        }

        return action
    }
}
