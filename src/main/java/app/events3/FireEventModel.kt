/*
 * Describes one event on a stream for serialization with Gson, with each field written under the
 * key in its annotation. A record is either STARTED or FINISHED. id, profileId and finishedOn may
 * be null, and profileId, type and finishedOn can be changed after construction. Equality compares
 * all six fields. hashCode folds the same fields with the multiplier 31, counting null as 0, so
 * equal records hash alike.
 */
package app.events3

import com.google.gson.annotations.SerializedName

/**
 * The purpose of this model is to
 * serialize on JSON
 */
class FireEventModel(
    /**
     * Event id
     */
    @field:SerializedName("id") val id: Int?,
    /**
     * Profile id
     */
    @field:SerializedName("profile_id") var profileId: Int?,
    /**
     * BM stream on event
     */
    @field:SerializedName("stream_id") private val streamId: Int,
    /**
     * Started or finished
     */
    @field:SerializedName("type") var type: FireEventModel.EventType,
    /**
     * Started {@code long} timestamp
     */
    @field:SerializedName("started_on") private val startedOn: Long,
    /**
     * Finished {@code long} timestamp, may be null
     */
    @field:SerializedName("finished_on") var finishedOn: Long?
) {

    enum class EventType {
        STARTED,
        FINISHED;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FireEventModel) return false

        if (id != other.id) return false
        if (profileId != other.profileId) return false
        if (streamId != other.streamId) return false
        if (type != other.type) return false
        if (startedOn != other.startedOn) return false
        if (finishedOn != other.finishedOn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (profileId?.hashCode() ?: 0)
        // streamId is a plain Int, so it is added directly rather than through hashCode.
        result = 31 * result + streamId
        result = 31 * result + type.hashCode()
        result = 31 * result + startedOn.hashCode()
        result = 31 * result + (finishedOn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FireEventModel(id=$id, profileId=$profileId, streamId=$streamId, type=$type, startedOn=$startedOn, finishedOn=$finishedOn)"
    }


}
