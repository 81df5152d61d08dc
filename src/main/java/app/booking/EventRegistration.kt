/*
 * Wraps an Entity as an event registration and exposes its fields through lazy properties that
 * read each key once, on first access. Some private fields are surfaced under other names, such as
 * participantsMax for the participant limit and isRegistrationEnabled for the stored flag. The
 * "status" string is mapped to RegistrationStatus by exact match. Unlike the other properties,
 * isOpen reads the end date afresh on each call and compares it with the current time.
 */
package app.booking

import app.entity5.Entity
import app.entity5.getBoolean
import org.threeten.bp.ZonedDateTime

class EventRegistration(entity: Entity) : EntityWrapper<EventRegistration>(
    entity,
    ::EventRegistration
) {
    val name by lazy { entity.getString("name") }

    val info by lazy { entity.getString("info") }

    val dateStart by lazy { entity.getLong3("dateStart") }

    val dateEnd by lazy { entity.getLong3("dateEnd") }

    val participantLimit by lazy { entity.getInt("participantLimit") }

    val participantsCount by lazy { entity.getInt("participantsCount") }
    /**
     * These are plain aliases of the cached limit and count and add no computation of their own.
     */
    val participantsMax: Int get() = participantLimit
    val participants: Int get() = participantsCount

    val registrationStart by lazy { entity.getLong3("registrationStart") }

    val registrationEnd by lazy { entity.getLong3("registrationEnd") }

    private val registerButtonText by lazy { entity.getString("registerButtonText") }

    private val cancelButtonText by lazy { entity.getString("cancelButtonText") }

    private val titleAlignment by lazy { entity.getString("titleAlignment") }

    private val hideTitle by lazy { entity.getBoolean("hideTitle") }

    val status: RegistrationStatus? by lazy {
        // Null for any status other than exactly "registered" or "canceled".
        RegistrationStatus.fromName(
            entity.getString("status")
        )
    }

    private val registrationEnabled by lazy { entity.getBoolean("isRegistrationEnabled") }

    private val registrationAvailable by lazy { entity.getBoolean("registrationAvailable") }

    val envId by lazy { entity.getIntOrNull("envId") }

    val isRegistrationEnabled: Boolean
        get() = registrationEnabled

    val isOpen: Boolean
        get() {
            // Reads "dateEnd" again on every call instead of using the cached dateEnd property.
            // Open only while it compares strictly after ZonedDateTime.now(), so an equal value counts as
            // closed.
            val dateEnd = entity.getOffsetDateTime("dateEnd")
            return dateEnd.compareTo(ZonedDateTime.now()) > 0
        }

    enum class RegistrationStatus(private val status: String) {
        REGISTERED("registered"), CANCELED("canceled");

        fun getStatus(): String {
            return status
        }

        /**
         * Returns the wire value, so string templates give "registered" rather than the enum name
         * REGISTERED.
         */
        override fun toString(): String {
            return status
        }

        companion object {
            fun fromName(name: String): RegistrationStatus? {
                for (e in entries) {
                    if (e.getStatus() == name) {
                        return e
                    }
                }
                return null
            }
        }
    }
}
