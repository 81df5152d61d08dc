/*
 * Poll push message: an event kind plus a data payload whose pollData is kept as an untyped JSON
 * object.
 */
package poll

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class PollEvent {
    /**
     * Null unless set by deserialization, so readers must handle null.
     */
    @SerializedName("event") val event: PollEventType? = null

    @SerializedName("data") val data: PollEventData? = null

    data class PollEventData(
        @SerializedName("pollData") val pollData: JsonObject
    )

    enum class PollEventType(private val jsonName: String) {
        @SerializedName("refresh") REFRESH("refresh"),
        @SerializedName("voting_stopped") VOTING_STOPPED("voting_stopped"),
        @SerializedName("voting_started") VOTING_STARTED("voting_started");

        /**
         * Returns the wire name, e.g. "voting_stopped", which matches the serialized name.
         */
        override fun toString(): String =
            jsonName
    }
}
