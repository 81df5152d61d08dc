/*
 * Wraps an Entity as a push message whose text, dates, status and type are read lazily. Status and
 * type strings are matched against the nested enums by machine name, and an unmatched value yields
 * null rather than an error. The SerializedName annotations give Gson the same lowercase names
 * that the lookups compare against.
 */
package app.booking

import app.entity5.Entity
import com.google.gson.annotations.SerializedName

class PushMessage(entity: Entity) : EntityWrapper<PushMessage>(entity, ::PushMessage) {

    enum class PushStatus(val machineName: String) {
        @SerializedName("planned")
        PLANNED("planned"),
        @SerializedName("sent")
        SENT("sent"),
        @SerializedName("postponed")
        POSTPONED("postponed");
        companion object {
            /**
             * Linear scan over the constants with exact, case-sensitive comparison, so "Sent"
             * returns null while "sent" returns SENT.
             */
            fun fromMachineName(machineName: String) : PushStatus? {
                PushStatus.values().forEach {
                    if (it.machineName == machineName) {
                        return it
                    }
                }
                return null
            }
        }
    }

    enum class PushType(val machineName: String) {
        @SerializedName("now")
        NOW("now"),
        @SerializedName("fixed")
        FIXED("fixed"),
        @SerializedName("scheduled")
        SCHEDULED("scheduled");
        companion object {
            /**
             * Same lookup as PushStatus: "fixed" gives FIXED, and any unmatched string gives null.
             */
            fun fromMachineName(machineName: String) : PushType? {
                PushType.values().forEach {
                    if (it.machineName == machineName) {
                        return it
                    }
                }
                return null
            }
        }
    }

    val message: String by lazy {
        entity.getString("message")
    }

    val fixedDate: Long by lazy {
        entity.getLong("fixedDate")
    }

    private val sentOn: Long by lazy {
        entity.getLong("sent_on")
    }

    val status: PushStatus? by lazy {
        PushStatus.fromMachineName(entity.getString("status"))
    }

    private val pushType: PushType? by lazy {
        PushType.fromMachineName(entity.getString("pushType"))
    }
}
