package app.entity3

import app.model2.Entity
import com.google.gson.l_2

/**
 * Keeps each parsed entity together with the raw l_2 it came from.
 */
data class EntityPair(
    val parsed: Entity,
    val raw: l_2
)
