/*
 * Turns place entities into Place values for the map presenter, one per entity and in input order.
 * Each entity is wrapped in a Venue, which supplies the name, address, phones, coordinates,
 * grouped schedule and custom marker. Description and website are read straight from the raw
 * entity, and tags come from the TagManager.
 */
package app.map

import app.entity5.Entity
import app.geomap2.GeoMapOpeningHours
import app.geomap2.OpeningHoursSummary
import app.booking.PhoneNumber
import geo.Place
import place.PlaceEvent
import app.launcher.ActivityLauncher
import app.place2.Venue
import app.session.TagManager

object GeoMapPlaceConverter {

    fun buildPlaceInfos(tm: TagManager, entities: List<Entity>): List<Place> {
        return entities.map { buildPlaceInfo(it, tm) }
    }

    private fun buildPlaceInfo(entity: Entity, tm: TagManager): Place {
        val place = Venue(entity)
        val id = place.id

        // Related entities of both "event" and "contest" type become PlaceEvents. Their start and
        // end times are placed in the device's default time zone and stay null when absent. The
        // favorite flag reflects the state at conversion time.
        val events = place.getEntitiesByType("event", "contest").map {
            PlaceEvent(
                id = it.id,
                name = it.getString("name"),
                dateStart = it.getZonedDateTimeOrNull("dateStart")?.atZone(org.threeten.bp.ZoneId.systemDefault()),
                dateEnd = it.getZonedDateTimeOrNull("dateEnd")?.atZone(org.threeten.bp.ZoneId.systemDefault()),
                isFavorite = ActivityLauncher.isFavorite(it)
            )
        }

        // Each schedule group becomes one OpeningHoursSummary with one GeoMapOpeningHours per
        // element, so the summaries match the groups one to one.
        val groups = place.groupedSchedule.map { group ->
            val hours = group.elements.map {
                GeoMapOpeningHours(it.day, it.dayNumber, it.startTime, it.endTime)
            }
            OpeningHoursSummary(hours)
        }

        val name = place.name
        val address = place.address
        val description = place.entity.getString("description")
        val website = place.entity.getString("website")
        val phones = place.phoneNumbers
        // Tags are looked up by the place id converted to Long under the "tags" key.
        val tags = tm.getTagStrings("place", id.toLong(), "tags")
        val latitude = place.latitude
        val longitude = place.longitude
        val marker = place.customMarker

        return Place(
            id = id,
            name = name,
            address = address,
            description = description,
            website = website,
            phones = phones,
            openingHours = groups,
            filters = tags,
            lat = latitude,
            lng = longitude,
            events = events,
            marker = marker
        )
    }
}
