/*
 * Wraps an entity record as a read-only event view, reading each field from the entity by key on
 * first access and caching it through Kotlin lazy delegates. The "dateStart" and "dateEnd" keys
 * are each read through several typed readers, so the same stored value is exposed as a date-time,
 * a number and epoch seconds.
 */
package app.booking

import app.entity5.EntityObject

class EventSummary(entity: EntityObject) : EntityWrapper<EventSummary>(entity, ::EventSummary) {

    val name: String by lazy { entity.getString("name") }
    private val info: String by lazy { entity.getString("info") }
    val dateStart: org.threeten.bp.LocalDateTime by lazy { entity.getZonedDateTime("dateStart") }
    val dateEnd: org.threeten.bp.LocalDateTime by lazy { entity.getZonedDateTime("dateEnd") }
    private val dateStartMillis: Long by lazy { entity.getLong3("dateStart") }
    /**
     * Uses the nullable reader, unlike dateStartMillis, so its type admits null.
     */
    private val dateEndMillis: Long? by lazy { entity.getLongOrNull("dateEnd") }
    private val dateStartTime: org.threeten.bp.ZonedDateTime by lazy { entity.getOffsetDateTime("dateStart") }
    private val dateEndTime: org.threeten.bp.ZonedDateTime by lazy { entity.getOffsetDateTime("dateEnd") }
    /**
     * toEpochSecond gives whole seconds since the Unix epoch from the offset date-time reader for
     * "dateStart".
     */
    private val dateStartEpoch: Long by lazy { entity.getOffsetDateTime("dateStart").toEpochSecond() }
    private val dateEndEpoch: Long by lazy { entity.getOffsetDateTime("dateEnd").toEpochSecond() }
    /**
     * Built once, from the entity's layers, on first access; later reads return the same list.
     */
    private val kind: DateRangeList by lazy {
        DateRangeList.fromEntities(entity.getLayers())
    }

    // Both properties read the same "logoImageUrl" key
    val logoImageUrl: String? by lazy { entity.getStringOrNull("logoImageUrl") }
    val logoUrl: String? by lazy { entity.getStringOrNull("logoImageUrl") }
    val headerImageUrl: String by lazy { entity.getString("headerImageUrl") }
}
