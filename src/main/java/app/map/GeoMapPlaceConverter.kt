package app.map

import app.entity5.Entity
import app.geomap2.GeoMapOpeningHours
import app.geomap2.OpeningHoursSummary
import app.geoplace.Phone
import app.geoplace.Place
import app.geoplace.PlaceEvent
import app.launcher.ActivityLauncher
import app.place2.Venue
import app.session.TagManager

object GeoMapPlaceConverter {

    /**
     * One Place per entity, in the same order; empty input gives an empty list.
     */
    fun buildPlaceInfos(tm: TagManager, entities: List<Entity>): List<Place> {
        return entities.map { buildPlaceInfo(it, tm) }
    }

    private fun buildPlaceInfo(entity: Entity, tm: TagManager): Place {
        val place = Venue(entity)
        val id = place.getId()

        // Events and contests both become PlaceEvents; missing dates become null.
        val events = place.getRelatedByTypes("event", "contest").map {
            PlaceEvent(
                id = it.getId(),
                name = it.getString("name"),
                dateStart = it.getZonedDateTimeOrNull("dateStart"),
                dateEnd = it.getZonedDateTimeOrNull("dateEnd"),
                isFavorite = ActivityLauncher.isFavorite(it)
            )
        }

        // Each group becomes one opening-hours summary, keeping group and element order.
        val groups = place.getGroups().map { group ->
            val hours = group.getElements().map {
                GeoMapOpeningHours(it.getDay(), it.getDayNumber(), it.getStartTime(), it.getEndTime())
            }
            OpeningHoursSummary(hours)
        }

        val name = place.getName()
        val address = place.getAddress()
        val description = place.getDescription()
        val website = place.getWebsite()
        val phones = place.getPhones().map { Phone(it.getPhone(), it.getComment()) }
        // Filter tags come from the tag manager for type "place" and this id, not from the entity
        // itself.
        val tags = tm.getTagStrings("place", id, "tags")
        val latitude = place.getLatitude()
        val longitude = place.getLongitude()
        val marker = place.getMarker()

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
