/*
 * Wraps an entity as a trip segment whose education, from and to strings are read from it lazily
 * on first use.
 */
package app.profile3

import app.booking.EntityWrapper
import app.entity5.Entity

class TripSegment(entity: Entity) : EntityWrapper<TripSegment>(entity, ::TripSegment) {

    val education: String by lazy { entity.getString("education")}
    val from: String by lazy { entity.getString("from")}
    val to: String by lazy { entity.getString("to")}

    fun describe(): String {
        return "$education, $from-$to"
    }

    /**
     * True only when education is non-empty and the entity has both a from and a to param; an
     * empty education skips the param check.
     */
    fun isComplete(): Boolean {
        return education.length > 0
            && listOf("from", "to").all { entity.hasParam(it) }
    }

}
