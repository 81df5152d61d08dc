/*
 * Wraps a points record for a user, reading each entity field lazily on first access.
 */
package app.profile3

import app.booking.EntityWrapper
import app.entity5.Entity
import org.threeten.bp.ZonedDateTime

class ProgressEntry( entity: Entity ) : EntityWrapper<ProgressEntry>( entity, ::ProgressEntry ) {

    private val txnId: Int by lazy { entity.getInt( "txn_id") }
    val userId: Int by lazy { entity.getInt( "USER_ID") }
    val tid: Int by lazy { entity.getInt( "tid") }
    private val approverUid : Int by lazy { entity.getInt( "approver_uid") }
    val points: Int by lazy { entity.getInt( "points") }
    private val timestamp: Int by lazy { entity.getInt( "date") }

    /**
     * Reads the same date key as timestamp, but as a date-time rather than an integer.
     */
    val date: ZonedDateTime by lazy { entity.getOffsetDateTime( "date" ) }

    val description: String by lazy { entity.getString( "description" ) }
}
