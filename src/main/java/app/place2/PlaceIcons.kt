/*
 * Picks a tap action for a venue, walks venues up to their roots, and builds a Glide request for a
 * header image. The action is the first non-null of three checks: a map action when latitude and
 * longitude exist, a visit action when the parent has an image and the venue has coordinates, and
 * a visit action when a place reference is set.
 */
package app.place2

import android.content.Context
import android.graphics.drawable.Drawable
import app.action2.ActionFactory
import app.booking.EntityWrapper
import app.entity5.ActionObject
import app.entity5.Entity
import app.json.StandardImage
import app.json.loadUncachedDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

object PlaceIcons {
    /** The object itself, for callers that write PlaceIcons.instance. */
    val instance: PlaceIcons get() = this

    /**
     * The chain starts with the given venue and follows parent links until a null parent, so the
     * last element is the topmost ancestor.
     */
    private fun parentChain(initial: Venue): List<Venue> {
        val acc = mutableListOf(initial)
        var current = initial
        while (true) {
            val p = current.parent ?: break
            acc.add(p)
            current = p
        }
        return acc
    }

    private val roomOrOtherTypes = listOf(Venue.PlaceType.ROOM, Venue.PlaceType.OTHER)
    private val roomOrFloorTypes = listOf(Venue.PlaceType.ROOM, Venue.PlaceType.FLOOR)

    fun iconFor(place: Venue): ActionObject? = iconFromLatLng(place) ?: iconFromImage(place) ?: iconFromPlaceRef(place)

    fun iconFromLatLng(place: Venue): ActionObject? = place.entity.takeIf(::hasLatLng)?.let(ActionFactory.instance::mapAction)

    /**
     * placeRef only decides whether the action is built; the action itself is made from the
     * venue's entity.
     */
    fun iconFromPlaceRef(place: Venue): ActionObject? = place.placeRef?.let { place.entity.let(ActionFactory.instance::placeVisitAction) }

    fun iconFromImage(place: Venue): ActionObject? = place.entity.takeIf(::hasImageAndCoordinates)?.let(ActionFactory.instance::placeVisitAction)

    private fun hasLatLng(place: Entity) = listOf("latitude", "longitude").all(place::hasParam)

    private fun hasImageAndCoordinates(place: Entity) =
        place.parent?.hasParam("image") ?: false && place.hasParam("coordinates")

    /**
     * Each place related to the entity yields its own chain, in the order getRelatedByType returns
     * them.
     */
    fun placeChains(entity: Entity): List<List<Venue>> = placesOf(entity).map(::parentChain).toList()
    fun placesOf(entity: Entity) = entity.getRelatedByType("place").map { Venue(it) }.toList()

    fun buildImageRequest(ctx: Context, entityWrapper: EntityWrapper<*>): RequestBuilder<Drawable> {
        val r = Glide.with(ctx)
        val urlLoader: () -> RequestBuilder<Drawable>? = {
            val url: String? = entityWrapper.entity.getString("headerImageUrl").takeUnless(String::isBlank)
            url?.let(r::load)
        }
        val defaultLoader: () -> RequestBuilder<Drawable> = {
            r.loadUncachedDrawable(StandardImage.EVENT_HEADER)
        }
        // A blank or missing URL uses the default image directly, and a failed URL load also falls
        // back to the same default.
        return (urlLoader() ?: defaultLoader()).error(defaultLoader())
    }
}
