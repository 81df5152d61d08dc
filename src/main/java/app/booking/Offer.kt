/*
 * Wraps an Entity and reads its name, info, price, currency and link lazily as strings; price
 * stays text and is never parsed here.
 */
package app.booking

import app.entity5.Entity

class Offer(entity: Entity) : EntityWrapper<Offer>(entity, ::Offer) {

    val name: String by lazy {
        entity.getString("name")
    }

    val info: String by lazy {
        entity.getString("info")
    }

    val price: String by lazy {
        entity.getString("price")
    }

    val currency: String by lazy {
        entity.getString("currency")
    }

    val link: String by lazy {
        entity.getString("link")
    }
}
