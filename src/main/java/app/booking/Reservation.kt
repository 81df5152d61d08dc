/*
 * Wraps an entity record as a reservation, reading each field lazily by key and caching it after
 * first access. The raw recordStatus string feeds status, which maps it onto the nested Status
 * enum. The dates follow the same pattern of several typed readers over the "dateStart" and
 * "dateEnd" keys.
 */
package app.booking

import app.entity5.EntityObject

class Reservation(entity: EntityObject) : EntityWrapper<Reservation>(entity, ::Reservation) {

    val name: String by lazy { entity.getString("name") }
    val info: String by lazy { entity.getString("info") }
    val author: Int by lazy { entity.getInt("author") }
    private val format: String by lazy { entity.getString("format") }
    val phone: String by lazy { entity.getString("phone") }

    /**
     * status reads this property, so the first read of status also triggers this lookup.
     */
    val recordStatus: String by lazy { entity.getString("recordStatus") }

    // Null when the record status matches none of the known machine names
    val status: Status? by lazy {
        // Compares exactly and case-sensitively in declaration order, so "confirmed" gives
        // CONFIRMED while "Confirmed" or an empty string gives null.
        Status.values().firstOrNull { it.machineName == recordStatus }
    }

    val dateStart: org.threeten.bp.LocalDateTime by lazy { entity.getZonedDateTime("dateStart") }
    private val dateEnd: org.threeten.bp.LocalDateTime by lazy { entity.getZonedDateTime("dateEnd") }
    private val dateStartMillis: Long by lazy { entity.getLong3("dateStart") }
    private val dateEndMillis: Long? by lazy { entity.getLongOrNull("dateEnd") }
    val dateStartTime: org.threeten.bp.ZonedDateTime by lazy { entity.getOffsetDateTime("dateStart") }
    private val dateEndTime: org.threeten.bp.ZonedDateTime by lazy { entity.getOffsetDateTime("dateEnd") }
    /**
     * Holds seconds, not milliseconds, since toEpochSecond returns whole seconds since the Unix
     * epoch.
     */
    private val dateStartTimeMillis: Long by lazy { entity.getOffsetDateTime("dateStart").toEpochSecond() }
    private val dateEndTimeMillis: Long by lazy { entity.getOffsetDateTime("dateEnd").toEpochSecond() }

    /**
     * machineName is the only value status compares against, so a new constant is recognised only
     * if its machineName matches the stored string exactly.
     */
    enum class Status(val machineName: String) {
        PLANNED("planned"),
        CONFIRMED("confirmed"),
        REJECTED("rejected"),
        COMPLETED("completed"),
    }
}
