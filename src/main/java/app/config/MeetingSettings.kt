/*
 * Meeting configuration read from JSON: an optional default time slot, a field-order flag, form
 * field settings and the available meeting types; every key has a default, so missing keys leave
 * null or empty values.
 */
package app.config

import model.FormField
import com.google.gson.annotations.SerializedName

data class MeetingSettings(
    @SerializedName("defaultMeetingTimeSlot")
    val defaultMeetingTimeSlot: Int? = null,
    @SerializedName(value = "useSpecialFieldOrder")
    val useSpecialFieldOrder: Boolean = false,
    @SerializedName("fieldsSettings")
    val fieldSettings: List<FormField> = emptyList(),
    @SerializedName("meetingTypes")
    val meetingTypes: List<MeetingType> = emptyList()
) {

    class MeetingType {

        @SerializedName("machineName")
        val machineName: String = ""

        @SerializedName("name")
        val name: String = ""

        /**
         * Types compare by value: they are equal only when both machineName and name match, and
         * hashCode mixes the same two fields (31 * machineName hash + name hash).
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MeetingType) return false

            if (machineName != other.machineName) return false
            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            var result = machineName.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "MeetingType(machineName=$machineName, name=$name)"
        }
    }
}
