/*
 * Wraps a place entity and exposes its fields as typed values that are read once, on first access,
 * through lazy properties. Related events, exhibits and organizations come from the entity's
 * relations. The unique lists also merge in the lists of each of uniqueChildren. The weekly
 * schedule is built by filling in absent weekdays and then grouping adjacent entries. Titles can
 * be joined across this place and its references.
 */
package app.place2

import accessfilter.EntityStore
import app.booking.EntityWrapper
import app.booking.ExhibitorInfo
import app.booking.OpeningHours
import app.booking.PhoneNumber
import app.booking.Speaker
import app.entity5.Entity
import app.media.MediaEntity
import list.unique.ElementGroup
import markers.Marker

class Venue(entity: Entity) : EntityWrapper<Venue>(entity, ::Venue) {

    /**
     * The placeType field of the entity is matched against machineName. OTHER has a null
     * machineName, so it never matches a string and is returned only as the fallback.
     */
    enum class PlaceType(val machineName: String? = null) {
        BUILDING("building"),
        FLOOR("floor"),
        ROOM("room"),
        LOCALITY("locality"),
        LOYALTY_PROGRAM("loyaltyProgram"),
        OTHER;

        companion object {
            const val ALIGNMENT_BOTTOM = "bottom"
            const val ALIGNMENT_BOTTOM_LEFT = "bottom_left"
            const val ALIGNMENT_BOTTOM_RIGHT = "bottom_right"
            const val ALIGNMENT_CENTER = "center"
            const val ALIGNMENT_CENTER_LEFT = "center_left"
            const val ALIGNMENT_CENTER_RIGHT = "center_right"
            const val ALIGNMENT_TOP = "top"
            const val ALIGNMENT_TOP_LEFT = "top_left"
            const val ALIGNMENT_TOP_RIGHT = "top_right"

            /**
             * This is a linear scan over the constants. For example, "floor" gives FLOOR, and an
             * unlisted value such as "hall" gives OTHER.
             */
            fun fromMachineName(machineName: String): PlaceType {
                for(placeType in values()) {
                    if(placeType.machineName == machineName) {
                        return placeType
                    }
                }
                return OTHER
            }
        }
    }

    val programId: Int? by lazy { entity.programId }
    val name: String by lazy { entity.getString("name") }
    val address: String by lazy { entity.getString("address") }

    val subType : String by lazy { entity.getString("subType") }
    val city: String by lazy { entity.getString("city") }

    /** The address lines a place card shows: the street address, then the city. */
    val primaryAddress: String get() = address
    val secondaryAddress: String get() = city

    val latitude: Double by lazy { entity.getDouble("latitude") }
    val longitude: Double by lazy { entity.getDouble("longitude") }

    /**
     * These read the same keys as latitude and longitude, but through getDoubleOrNull, so the
     * result type is Double? instead of Double.
     */
    val boxedLatitude: Double? by lazy { entity.getDoubleOrNull("latitude") }
    val boxedLongitude: Double? by lazy { entity.getDoubleOrNull("longitude") }

    val phoneNumbers : List<PhoneNumber> by lazy { app.booking.PhoneNumber.fromEntity(entity) }

    val groupedSchedule: List<ElementGroup> by lazy { computeGroupedSchedule() }

    private val events : List<Entity> by lazy { entity.getRelatedByType("event") }

    val exhibits : List<Entity> by lazy { entity.getRelatedByType("exhibit") }
    val exhibitorInfos : List<ExhibitorInfo> by lazy { exhibits.map { ExhibitorInfo(it) } }
    /**
     * distinctBy keeps the first item for each info, so this place's own exhibitors win over a
     * child's exhibitor with the same info.
     */
    val uniqueExhibitorInfos : List<ExhibitorInfo> by lazy { (exhibitorInfos + uniqueChildren.flatMap { it.exhibitorInfos }).distinctBy { it.info } }

    val organizations : List<Entity> by lazy { entity.getRelatedByType("organization") }
    val speakers : List<Speaker> by lazy { organizations.map { Speaker(it) } }
    val uniqueSpeakers : List<Speaker> by lazy { (speakers + uniqueChildren.flatMap { it.speakers }).distinctBy { it.link } }

    val customMarker : Marker? by lazy { fetchCustomMarker() }

    /** The place this one lies in (a room's floor, a floor's building); null for a top place. */
    val placeRef : Entity? by lazy { entity.getParent() }

    /** The child places and the parent place, under the names the indoor map uses. */
    fun childPlaces(): List<Venue> = children
    fun wrapper(): Venue? = parent

    val comment : String by lazy { entity.getString("comment") }

    val info : String by lazy { entity.getString("info") }

    val placeType : PlaceType by lazy { PlaceType.fromMachineName(entity.getString("placeType")) }

    val image : MediaEntity? by lazy {
        // The numeric image field is looked up in the shared EntityStore. If no image entity is
        // found, image is null.
        val imageEntity = EntityStore.instance().findEntity("image", entity.getInt("image"))
        if(imageEntity != null) MediaEntity(imageEntity) else null
    }

    val titleAlignment : String
            by lazy { entity.getString("titleAlignment") }

    val hideTitle : Boolean by lazy { entity.getBoolean("hideTitle") }

    /** The title label, where it sits and whether it is hidden, as the place header reads them. */
    fun label(): String = name

    fun labelPosition(): String = titleAlignment

    fun isHidden(): Boolean = hideTitle

    fun address(): String = address

    /** The place's title is its name. */
    val title: String get() = name

    /** The value of this place and of the places it lies in, joined (see [joinNonBlank]). */
    fun getTitleBy(consumer: (v: Venue) -> String): String = joinNonBlank(consumer)

    /**
     * Each entry is offered only to the last group. When addElement returns false, a new group
     * starts. For example, if Mon and Tue are accepted together but Wed is refused, the result is
     * two groups. Equal entries that are not adjacent end up in separate groups.
     */
    private fun computeGroupedSchedule() : List<ElementGroup> {
        val result = mutableListOf<ElementGroup>()
        computeOpeningHours().forEach { ohr ->
            val last = result.lastOrNull()
            if (last == null) {
                result.add(ElementGroup(ohr))
            } else {
                if (!last.addElement(ohr)) result.add(ElementGroup(ohr))
            }
        }
        return result
    }

    // Week days missing from a non-empty schedule are appended as entries carrying only the day.
    private fun computeOpeningHours(): List<OpeningHours> {
        val collections = entity.collections
        val openingHours = collections.map { OpeningHours(it) }.toMutableList<OpeningHours>()

        // An empty schedule stays empty, and no filler days are added. The distinct call means a
        // day listed twice is subtracted from weekDayList only once.
        if (openingHours.isNotEmpty()) {
            val containedDays = openingHours.map { it.day }.distinct()
            val restDays = OpeningHours.weekDayList.minus(containedDays)
            // Each absent day becomes a bare Entity holding only a "day" value, so it can go
            // through the same OpeningHours constructor.
            val dayEntities = restDays.map { s -> Entity().apply { putValue("day", s) } }
            val closedDaysCollection = dayEntities.map { OpeningHours(it) }
            openingHours += closedDaysCollection
        }

        return openingHours.toList()
    }

    private fun fetchCustomMarker() : Marker? {
        val imageId = entity.getInt("marker_icon")
        val color = entity.getStringOrNull("marker_colorHEX")
        // A marker exists only when the icon id is positive or the colour is non-blank. For
        // example, id 0 with a null colour gives null.
        if(imageId <= 0 && (color == null || color.isBlank())) return null
        return Marker(imageId, color)
    }

    /**
     * The consumer is applied to this place first, then to each of references in order. Blank
     * results are dropped and the rest are joined with ", ". For example, "Room 2", "" and "Main
     * Hall" give "Room 2, Main Hall".
     */
    fun joinNonBlank(consumer: (v: Venue) -> String) : String {
        var strings = listOf(consumer(this))
        strings = strings.plus(references.map { consumer(it) })
        return strings.filter { !it.isBlank() }.joinToString(", ")
    }

}
