/*
 * Models an act parsed from JSON and exposes it through the Trackable interface and Android's
 * Parcelable. The Trackable overrides read from the nested VideoDetails (title, description,
 * counts, thumbnail) and from the optional ActMeta (duration, table of contents, broadcast
 * status). Parceling writes Act's own fields and then delegates to VideoDetails, ActMeta and
 * DynamicInfo, and through ActMeta to each Marker. Every CREATOR reads back in write order, with a
 * 0/1 int before each nullable nested value or enum.
 */
package app.model3

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName
import lp.ActExtendedInfo
import app.act.ActData as Trackable
import time.Duration

/**
 * Public properties rename their JVM getter and setter to a ...Value form, so the hand-written
 * getId, getAlias and similar functions below do not clash with the generated accessors. Every
 * parameter has a default, so Act() gives an empty act.
 */
class Act(
    @SerializedName("id") @get:JvmName("getIdValue") @set:JvmName("setIdValue") var id: Int = 0,
    @SerializedName("stream_id") private var streamId: Int = 0,
    @SerializedName("data") @get:JvmName("getActDataValue") @set:JvmName("setActDataValue") var actData: VideoDetails = VideoDetails(),
    @SerializedName("url") private var url: String? = null,
    @SerializedName("alias") @get:JvmName("getAliasValue") @set:JvmName("setAliasValue") var alias: String? = null,
    @SerializedName("base_personal_hash") @get:JvmName("getBasePersonalHashValue") @set:JvmName("setBasePersonalHashValue") var basePersonalHash: String? = null,
    @SerializedName("content_type") private var contentType: ContentType? = null,
    @SerializedName("meta") @get:JvmName("getMetaValue") @set:JvmName("setMetaValue") var meta: ActMeta? = null,
    @SerializedName("dynamic") private var dynamicInfo: DynamicInfo? = null,
) : ErrorResponse(),
    Trackable,
    Parcelable {
    override fun loadThumbnail(ctx: Context): Thumbnail = actData.pickThumbnail(ctx)

    /**
     * Null when meta or its duration is missing; otherwise the raw Long from JSON is wrapped by
     * Duration.of.
     */
    override fun getDuration(): Duration? = meta?.getDuration()?.let { Duration.of(it) }

    override fun createTracker(): ActExtendedInfo = ActExtendedInfo(this)

    override fun hasTableOfContents(): Boolean = meta?.getTableOfContents()?.isNotEmpty() ?: false

    /**
     * The view count handed to the Trackable side is the fire authors count of VideoDetails, while
     * the like count below is its total fire count.
     */
    override fun getViewCount(): Int = actData.firesAuthorsCount

    override fun getLikeCount(): Int = actData.firesCount

    override fun getTitle(): String? = actData.title

    override fun getComment(): String? = actData.description

    fun getActData(): VideoDetails = actData

    fun getAlias(): String? = alias

    fun getBasePersonalHash(): String? = basePersonalHash

    fun getContentType(): ContentType? = contentType

    fun getId(): Int = id

    fun getMeta(): ActMeta? = meta

    /**
     * True only for a VIDEO_STREAM whose broadcast is PLANNED or IN_PROGRESS. A null meta or
     * status makes the membership test false, so a stream without meta, a FINISHED stream and
     * every VIDEO act are not live.
     */
    val isLive get() = (contentType == ContentType.VIDEO_STREAM &&
            (meta?.getBroadcastStatus() in listOf(BroadcastStatus.IN_PROGRESS, BroadcastStatus.PLANNED)))

    enum class ContentType(private val type: String) {
        @SerializedName("video_stream") VIDEO_STREAM("video_stream"),
        @SerializedName("video") VIDEO("video"),

        ;
        override fun toString(): String = type
    }

    enum class BroadcastStatus(private val status: String) {
        @SerializedName("planned") PLANNED("planned"),
        @SerializedName("is_live") IN_PROGRESS("is_live"),
        @SerializedName("finished") FINISHED("finished"),

        ;
        override fun toString(): String = status
    }

    /**
     * Parcels has_access as one int, 1 or 0, and reads it back as true only when that int is
     * exactly 1.
     */
    class DynamicInfo() : Parcelable {
        @SerializedName("has_access") private var hasAccess: Boolean = false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (hasAccess) 1 else 0)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<DynamicInfo> {
                override fun createFromParcel(p: Parcel): DynamicInfo {
                    val access = p.readInt() == 1
                    return DynamicInfo().also { it.hasAccess = access }
                }
                override fun newArray(size: Int) = arrayOfNulls<DynamicInfo>(size)
            }
        }
    }

    class ActMeta(
        @SerializedName("broadcast_status") @get:JvmName("getBroadcastStatusValue") @set:JvmName("setBroadcastStatusValue") var broadcastStatus: BroadcastStatus? = null,
        @SerializedName("duration") private var duration: Long? = null,
        @SerializedName("table_of_contents") @get:JvmName("getTableOfContentsValue") @set:JvmName("setTableOfContentsValue") var tableOfContents: List<Marker> = arrayListOf(),
    ) : Parcelable {
        fun getBroadcastStatus(): BroadcastStatus? = broadcastStatus

        fun getDuration(): Long? = duration

        fun getTableOfContents(): List<Marker> = tableOfContents

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes a presence int and the status name, then a presence int and the duration, then
         * the marker count and each Marker. Example: PLANNED, no duration and two markers write 1,
         * "PLANNED", 0, 2, then two Marker blocks.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            // broadcastStatus
            val statusEnumVal = broadcastStatus?.name
            if (statusEnumVal == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1)
                out.writeString(statusEnumVal)
            }
            // duration
            if (duration == null) {
                out.writeInt(0);
            } else {
                out.writeInt(1)
                out.writeLong(duration!!)
            }
            // tableOfContents
            val data = tableOfContents
            out.writeInt(data.size)
            data.forEach { it.writeToParcel(out, flags) }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ActMeta> {
                override fun createFromParcel(p: Parcel): ActMeta {
                    // valueOf throws IllegalArgumentException when the parceled name matches no
                    // BroadcastStatus constant.
                    val broadcastStatus = if (p.readInt() == 0) null else BroadcastStatus.valueOf(p.readString()!!)
                    val duration = if (p.readInt() == 0) null else p.readLong()
                    val totalHighlights = p.readInt()

                    val highlights = arrayListOf<Marker>()
                    for (i in 0 until totalHighlights) {
                        highlights.add(Marker.CREATOR.createFromParcel(p))
                    }

                    return ActMeta(broadcastStatus, duration, highlights)
                }

                override fun newArray(size: Int) = arrayOfNulls<ActMeta>(size)
            }
        }
    }

    override fun describeContents(): Int{
        return 0
    }

    /**
     * Order: id, streamId, the VideoDetails block, three strings, then contentType, meta and
     * dynamicInfo, each behind a presence int. writeString accepts null, so the strings need no
     * flag; CREATOR must mirror this order exactly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(streamId)
        actData.writeToParcel(out, flags)
        out.writeString(url)
        out.writeString(alias)
        out.writeString(basePersonalHash)
        // contentType
        val contentTypeName = contentType?.name
        if (contentTypeName == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1)
            out.writeString(contentTypeName)
        }
        // meta
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta!!.writeToParcel(out, flags)
        }
        // dynamicInfo
        if (dynamicInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            dynamicInfo!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Act> {
            override fun createFromParcel(p: Parcel): Act {
                val id = p.readInt()
                val streamId = p.readInt()
                // VideoDetails is always written, so it is read without a flag; a flag read out of
                // place would shift every later field.
                val data = VideoDetails.CREATOR.createFromParcel(p)
                val url = p.readString()
                val alias = p.readString()
                val basePersonalHash = p.readString()
                val contentType = if (p.readInt() == 0) null else ContentType.valueOf(p.readString()!!)
                val meta = if (p.readInt() == 0) null else ActMeta.CREATOR.createFromParcel(p)
                val dynamicInfo = if (p.readInt() == 0) null else DynamicInfo.CREATOR.createFromParcel(p)
                return Act(
                    id = id,
                    streamId = streamId,
                    actData = data,
                    url = url,
                    alias = alias,
                    basePersonalHash = basePersonalHash,
                    contentType = contentType,
                    meta = meta,
                    dynamicInfo = dynamicInfo
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Act>(size)
        }
    }
}
