/*
 * Represents one timed marker in an act's table of contents, with position, length, author and
 * text fields plus optional SceneFires counts. Gson fills it from JSON, and ActMeta parcels each
 * Marker in list order by calling writeToParcel and CREATOR directly. Callers that need counts use
 * getOrCreateMeta, which attaches a SceneFires on first use so that later reads and writes share
 * one instance.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The public properties rename their JVM getters to ...Value, so the explicit getPosition,
 * getLength, getComment and getMeta functions keep those names.
 */
class Marker(
    @SerializedName("id") private val markerId: Int = 0,
    @SerializedName("position") @get:JvmName("getPositionValue") val position: Long = 0L,
    @SerializedName("length") @get:JvmName("getLengthValue") val length: Long = 0,
    @SerializedName("type") private val type: String = "",
    @SerializedName("created") private val created: Long = 0L,
    @SerializedName("profile_id") private val profileId: Int = 0,
    @SerializedName("comment") @get:JvmName("getCommentValue") val comment: String? = "",
    @SerializedName("emoji") private val emoji: String? = "",
    @SerializedName("is_private") private val isPrivate: Boolean = false,
    @SerializedName("data_layer_id") private val dataLayerId: Int = 0,
    @SerializedName("timestamp") private val timestamp: Long = 0L,
    @SerializedName("meta") @get:JvmName("getMetaValue") @set:JvmName("setMetaValue") var meta: SceneFires? = null,
) : Parcelable {
    fun getComment(): String? = comment

    fun getLength(): Long = length

    fun getMeta(): SceneFires? = meta

    /**
     * Returns the existing meta, or creates a zeroed SceneFires, stores it through setMeta and
     * returns it. A second call returns that same object, so counts set on it are kept and later
     * parceled.
     */
    fun getOrCreateMeta(): SceneFires = meta ?: run {
        val meta = SceneFires()
        setMeta(meta)
        meta
    }

    fun getPosition(): Long = position

    fun setMeta(meta: SceneFires?){
        this.meta = meta
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes eleven scalar fields in fixed order, then a presence int and, when it is 1, the
     * SceneFires block. isPrivate travels as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(markerId)
        out.writeLong(position)
        out.writeLong(length)
        out.writeString(type)
        out.writeLong(created)
        out.writeInt(profileId)
        out.writeString(comment)
        out.writeString(emoji)
        out.writeInt(if(isPrivate) 1 else 0)
        out.writeInt(dataLayerId)
        out.writeLong(timestamp)
        // meta
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Marker> {
            override fun createFromParcel(p: Parcel): Marker {
                val id = p.readInt()
                val position = p.readLong()
                val length = p.readLong()
                val type = p.readString()
                val created = p.readLong()
                val profileId = p.readInt()
                val comment = p.readString()
                val emoji = p.readString()
                // Any nonzero int is read as private, while writeToParcel writes only 1 or 0.
                val isPrivate = p.readInt() != 0
                val dataLayerId = p.readInt()
                val timestamp = p.readLong()
                val meta = if (p.readInt() == 0) null else SceneFires.CREATOR.createFromParcel(p)

                return Marker(
                   markerId = id,
                   position = position,
                   length = length,
                   type = type!!,
                   created = created,
                   profileId = profileId,
                   comment = comment,
                   emoji = emoji,
                   isPrivate = isPrivate,
                   dataLayerId = dataLayerId,
                   timestamp = timestamp,
                   meta = meta
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Marker>(size)
        }
    }
}
