package app.entity3

import app.model2.Entity
import com.google.gson.JsonObject

/**
 * Keeps each parsed entity together with the raw JsonObject it came from.
 */
data class EntityPair(
    val parsed: Entity,
    val raw: JsonObject
)
