/*
 * Wraps a LEADER entity that holds a user id and a score. Each field is read lazily, once, on
 * first access. The builder makes such entities from raw numbers.
 */
package app.profile3

import accessfilter.EntityStore
import app.booking.EntityWrapper
import app.entity5.Entity

class LeaderboardEntry( entity: Entity ) : EntityWrapper<LeaderboardEntry>( entity, ::LeaderboardEntry ) {

    companion object LeaderboardEntryBuilder {
        fun create( userId: Int,  score: Int ): LeaderboardEntry {
            return LeaderboardEntry( buildEntity( userId, score ) )
        }
        fun buildEntity(userId: Int, score: Int): Entity {
            return Entity().apply {
                type = "LEADER"
                putValue("USER_ID", userId )
                putValue("score", score )
            }
        }
    }

    val userId: Int by lazy { entity.getInt( "USER_ID" ) }

    /** null when the user is not found in the store */
    val user: Profile? by lazy { EntityStore.createWrapper().typedQuery( "user", userId )?.let { Profile( it ) } }

    val score: Int by lazy { entity.getInt( "score") }
    /**
     * buildEntity sets no place, so place only has meaning for entities that arrived with one.
     */
    val place: Int by lazy { entity.getInt( "place") }
}
