/*
 * Builds an IndoorModel from loaded place entities. init picks a path by list size: an empty list
 * loads only the default image, a single entity goes to addRoomFor, and several go to buildRooms.
 * These helpers write to the shared rooms, image and currentRoom fields and can call each other,
 * so the last write decides the result. A second init on the same instance would append to the
 * same rooms list.
 */
package app.map2

import accessfilter.EntityStore
import app.entity5.Entity
import app.entity5.Query
import app.media.MediaEntity
import app.place2.Venue

class IndoorModelInitializer(private val indoorViewObj: Query) {

    private val rooms = ArrayList<RoomPlaces>()
    private var image: MediaEntity? = null
    private var currentRoom = RoomPlaces()

    private fun roomsOf(roomPlace: Venue): List<Venue> {
        return roomPlace.childPlaces()
    }

    private fun loadImage(id: Int): MediaEntity? {
        val entity = EntityStore.createWrapper().findEntity("image", id)
        return entity?.let { MediaEntity(it) }
    }

    /**
     * This walks up the parents until one has an "image" parameter; if none has one, it returns
     * the topmost ancestor.
     */
    private fun findImageAncestor(place: Entity): Entity {
        var result = place
        while (!result.hasParam("image")) {
            result = result.parent ?: break
        }
        return result
    }

    private fun buildRooms(list: List<Entity>) {
        val hasAllImages =
                list.all { it.hasParam("image") }

        val roomPlaces = list.map { Venue(it) }
        // roomPlaces[0] requires a non-empty list. The first entity becomes the initial room
        // unless addRoomFor later overrides it.
        currentRoom = RoomPlaces(roomPlaces[0], roomsOf(roomPlaces[0]))

        if (hasAllImages) {
            // Only when every entity has an image does each one become a room, and the first
            // room's image becomes the model's image.
            rooms.addAll(roomPlaces.map { RoomPlaces(it, roomsOf(it)) })
            image = currentRoom.roomPlace?.image
        } else {
            // When all places share one parent, build the rooms from that parent
            val parent = roomPlaces[0].wrapper() as Venue?
            val sameParent = list.all { parent?.entity == it.parent }
            // Rooms are built from the shared parent only when every entity's parent equals the
            // first place's wrapped parent.
            if (sameParent) {
                addRoomFor(parent!!.entity)
            }
        }
    }

    private fun addRoomFor(entity: Entity) {
        // An image id of 0 means this entity has no picture of its own, so the nearest ancestor
        // with one is used.
        val withImage = if (entity.getLong("image") == 0L) findImageAncestor(entity) else entity
        val parent = withImage.parent
        if (parent != null) {
            val siblings = parent.childEntities
            // All siblings become rooms. The initial room is then switched to the sibling whose id
            // matches, instead of the first sibling.
            buildRooms(siblings)
            val e5 = siblings.find { it.id == withImage.id } ?: withImage
            val venue = Venue(e5)
            currentRoom = RoomPlaces(venue, roomsOf(venue))
            image = venue.image

        } else {
            // An image holder without a parent becomes the only room, built from its child places.
            val place = Venue(withImage)
            currentRoom = RoomPlaces(place, roomsOf(place))
            rooms.add(currentRoom)
            image = place.image
        }
    }

    private fun loadDefaultImage() {
        // The fallback image id comes from the view query's "image" parameter.
        val id = indoorViewObj.getInt("image")
        image = loadImage(id)
    }

    fun init(entities: List<Entity>): IndoorModel {
        when {
            entities.isEmpty() -> loadDefaultImage()
            entities.size == 1 -> {
                addRoomFor(entities[0])
            }
            else -> buildRooms(entities)
        }
        return IndoorModel(rooms, currentRoom, image)
    }

}
