/*
 * Wraps an Entity as a section: text and image fields are read lazily, and each gallery entity is
 * wrapped as an Offer.
 */
package app.booking

import app.entity5.Entity

class Section(entity: Entity) : EntityWrapper<Section>(entity, ::Section) {

    val name: String by lazy {
        entity.getString("name")
    }

    private val info: String by lazy {
        entity.getString("info")
    }

    private val link: String by lazy {
        entity.getString("link")
    }

    val imageUrl: String by lazy {
        entity.getString("imageUrl")
    }

    private val headerImageUrl: String by lazy {
        entity.getString("headerImageUrl")
    }

    private val assetImages: List<Entity> by lazy {
        entity.getRelatedByType("assetImage")
    }

    val offers: List<Offer> by lazy {
        entity.gallery.map { Offer(it) }
    }

    fun findFirstPricedOffer(): Offer? {
        // Returns the first offer whose price has non-whitespace text; null when the gallery is
        // empty or every price is blank.
        return offers.firstOrNull { !it.price.isBlank() }
    }
}
