/*
 * Builds activity records that Gson serializes under the keys in the SerializedName annotations.
 * The constructor is private, so instances come only from the create overloads, and each one fills
 * a different set of fields and leaves the rest null.
 */
package activity.log

import clock.TimeSource
import emoji.model.EmojiData
import com.google.gson.annotations.SerializedName

class ActivityEntry private constructor(
    @field:SerializedName("act_id") private val actId: Int,
    @field:SerializedName("type") private val type: String?,
    @field:SerializedName("position") private val positionSeconds: Int?,
    @field:SerializedName("created") private val created: Long?,
    @field:SerializedName("emoji") val emojiTag: String?,
    @field:SerializedName("comment") val comment: String?
) {
    companion object {
        /**
         * This is the only overload that sets both the time and the position, while type and emoji
         * stay null.
         */
        fun create(actId: Int, time: Long?, comment: String?, position: Int?): ActivityEntry {
            return ActivityEntry(actId, null, position, time, null, comment)
        }
        /**
         * Leaves created null, and takes both type and emoji tag from emojiData.
         */
        fun create(actId: Int, position: Int?, emojiData: EmojiData?, comment: String?): ActivityEntry {
            return ActivityEntry(actId, emojiData?.type, position, null, emojiData?.emojiTag, comment)
        }
        /**
         * Sets created from timeProvider.unixSeconds() at the moment of the call, and leaves
         * position null.
         */
        fun create(actId: Int, timeProvider: TimeSource, emojiData: EmojiData?, comment: String?): ActivityEntry {
            return ActivityEntry(actId, emojiData?.type, null, timeProvider.unixSeconds() , emojiData?.emojiTag, comment)
        }
        fun create(actId: Int,time: Long, emojiData: EmojiData? = null, comment: String? = null): ActivityEntry {
            return ActivityEntry(actId, emojiData?.type,  null, time, emojiData?.emojiTag, comment)
        }

    }
}
