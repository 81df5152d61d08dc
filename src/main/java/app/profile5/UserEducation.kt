package app.profile5

import app.user2.UserEducation as ServerEducation
import java.util.UUID

class UserEducation(
    val uuid: String = UUID.randomUUID().toString(), private val id: Int = 0,
    var education: String? = null, var admissionYear: Int? = null,
    var graduationYear: Int? = null
) {
    /**
     * A null year stays null rather than becoming the text "null".
     */
    fun toUserEducation() = ServerEducation(id, education,
        admissionYear?.toString(), graduationYear?.toString())

    // Identity is defined by the uuid only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserEducation) return false
        if (uuid != other.uuid) return false
        return true
    }

    override fun hashCode(): Int {
        return uuid.hashCode()
    }

    companion object {
        /**
         * Each call gets a fresh random uuid, so two results from the same source are never equal.
         * A missing id becomes 0 and a non-numeric year becomes null.
         */
        fun from(userEducation: ServerEducation) = fromUserEducation(userEducation)

        fun fromUserEducation(userEducation: ServerEducation): UserEducation {
            return UserEducation(
                id = userEducation.id ?: 0,
                education = userEducation.education,
                admissionYear = userEducation.admissionYear?.toIntOrNull(),
                graduationYear = userEducation.graduationYear?.toIntOrNull()
            )
        }
    }
}

/** An education entry being edited, as the presenter names it. */
typealias PendingEducation = UserEducation
