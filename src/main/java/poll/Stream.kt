/*
 * Describes a poll stream deserialized by Gson and passed between Android components as a
 * Parcelable. writeToParcel and createFromParcel must keep the same field order, with status sent
 * as a presence flag followed by its enum name. equals and hashCode use the same ten fields, and
 * createFinishedStream gives a default instance marked FINISHED.
 */
package poll

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

class Stream(
    @field:SerializedName("id")
    var id: Int = 0,

    @field:SerializedName("streamId")
    val streamId: Int = 0,

    @field:SerializedName("place")
    val placeId: Int = 0,

    @field:SerializedName("title")
    val title: String = "",

    @field:SerializedName("message")
    val message: String = "",

    @field:SerializedName("dateStart")
    private val dateStart: Long = 0,

    @field:SerializedName("dateEnd")
    private val dateEnd: Long = 0,

    @field:SerializedName("status")
    var status: StreamStatus? = null,

    @field:SerializedName("showVideoStream")
    val isShowVideoStream: Boolean = false,

    @field:SerializedName("maxFragmentLength")
    val maxFragmentLength: Int = 0
) : Parcelable {

    // dateStart is stored in seconds
    fun getDateStart(): Long {
        // Example: a stored value of 1500 returns 1500000, for callers expecting milliseconds.
        return TimeUnit.SECONDS.toMillis(dateStart)
    }

    override fun describeContents(): Int {
        // Zero, since the parcel carries no file descriptors.
        return 0
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is Stream) return false

        if (id != o.id) return false
        if (streamId != o.streamId) return false
        if (placeId != o.placeId) return false
        if (title != o.title) return false
        if (message != o.message) return false
        if (dateStart != o.dateStart) return false
        if (dateEnd != o.dateEnd) return false
        // An identity check is enough because enum constants are singletons; null equals only
        // null.
        if (status !== o.status) return false
        return if (isShowVideoStream != o.isShowVideoStream) false else maxFragmentLength == o.maxFragmentLength
    }

    override fun hashCode(): Int {
        // Folds the fields that equals compares with multiplier 31, so equal streams get equal
        // hashes.
        var result = id
        result = 31 * result + streamId
        result = 31 * result + placeId
        result = 31 * result + title.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + dateStart.hashCode()
        result = 31 * result + dateEnd.hashCode()
        result = 31 * result + if (status != null) status.hashCode() else 0
        result = 31 * result + if (isShowVideoStream) 1 else 0
        result = 31 * result + maxFragmentLength
        return result
    }

    override fun toString(): String {
        return "Stream(id=$id, streamId=$streamId, placeId=$placeId, title=$title, message=$message, dateStart=$dateStart, dateEnd=$dateEnd, status=$status, isShowVideoStream=$isShowVideoStream, maxFragmentLength=$maxFragmentLength)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(streamId)
        dest.writeInt(placeId)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeLong(dateStart)
        dest.writeLong(dateEnd)
        // A 0 marks a null status; otherwise 1 is written, then the constant's name, so the reader
        // knows whether a string follows.
        if (status == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(status!!.name)
        }
        // The boolean is written as 1 or 0; the reader treats any nonzero value as true.
        dest.writeInt(if (isShowVideoStream) 1 else 0)
        dest.writeInt(maxFragmentLength)
    }

    companion object CREATOR : Parcelable.Creator<Stream> {
        override fun createFromParcel(parcel: Parcel): Stream {
            // Reads values in exactly the order writeToParcel wrote them; valueOf throws if the
            // name matches no StreamStatus constant.
            return Stream(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null
                else StreamStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Stream?> {
            // Every slot starts as null.
            return arrayOfNulls(size)
        }

        fun createFinishedStream(): Stream {
            // Every other field keeps its constructor default, such as zero ids and empty strings.
            val stream = Stream()
            stream.status = StreamStatus.FINISHED
            stream.id = 0

            return stream
        }
    }

    /**
     * Gson and the parcel code both map these by constant name, so the names must match the
     * incoming values.
     */
    enum class StreamStatus {
        FINISHED, NOT_STARTED, IN_PROGRESS
    }
}
