/*
 * Exposes a media box entity's title, status and target act id as properties read lazily from the
 * wrapped entity object. The status string is mapped to the nested enum. Each enum constant's
 * machine name also serves as its Gson name and its toString output.
 */
package app.streaming

import app.booking.EntityWrapper
import app.entity5.EntityObject
import com.google.gson.annotations.SerializedName

class MediaBox(
    entity: EntityObject,
) : EntityWrapper<MediaBox>(entity, ::MediaBox) {

    val title by lazy { entity.getString("title") }

    /**
     * Parsed once, on first access, through fromMachineName, so reading the status never throws
     * for an unexpected string.
     */
    val status by lazy {
        MediaBoxStatus.fromMachineName(entity.getString("status"))
    }

    val targetActId by lazy { entity.getInteger("target_act_id") }

    companion object {}

    enum class MediaBoxStatus(private val machineName: String) {
        @SerializedName("streaming")
        STREAMING("streaming"),

        @SerializedName("awaiting")
        AWAITING("awaiting"),
        ;

        override fun toString(): String {
            return machineName
        }

        companion object {
            // unknown machine names fall back to AWAITING
            fun fromMachineName(machineName: String): MediaBoxStatus {
                // Linear scan over the two entries; for example "streaming" matches STREAMING on
                // the first pass.
                for (status in entries) {
                    if (status.machineName == machineName) {
                        return status
                    }
                }
                return AWAITING
            }
        }
    }

}
