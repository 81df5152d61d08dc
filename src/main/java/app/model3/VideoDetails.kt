/*
 * Video metadata read from JSON through Gson names and passed between components as a Parcelable.
 * pickThumbnail chooses an image sized to the screen from the thumbnail list plus the thumbnail
 * given by the top-level URL and size fields. writeToParcel and createFromParcel must keep the
 * same field order, with the thumbnail list stored as a count followed by each entry.
 */
package app.model3

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ui.extensions.DefaultBackground
import com.google.gson.annotations.SerializedName

class VideoDetails(
    @SerializedName("fires_count") var firesCount: Int = 0,
    @SerializedName("fire_authors_count") var firesAuthorsCount: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("speaker_id") private val speakerId: Int = 0,
    @SerializedName("thumbnail_url") private val thumbnailUrl: String = "",
    @SerializedName("thumbnail_width") private val thumbnailWidth: Int = 0,
    @SerializedName("thumbnail_height") private val thumbnailHeight: Int = 0,
    @SerializedName("page_title") private val pageTitle: String = "",
    @SerializedName("metatag_title") private val metatagTitle: String = "",
    @SerializedName("metatag_description") private val metatagDescription: String = "",
    @SerializedName("NPS") private val nps: String = "",
    @SerializedName("thumbnails") private val thumbnails: List<Thumbnail> = arrayListOf()
) : Parcelable {

    /**
     * The top-level thumbnail is always appended, so reduce never sees an empty list. Candidates
     * are sorted by width, and the accumulator is kept once its height reaches the screen width.
     * The result is the narrowest such thumbnail, or the widest one if none qualifies. Example
     * with screen width 1080 and widths 320, 1280 and 1920 at heights 180, 720 and 1080: 320 fails
     * and 1280 fails, so the 1920 entry is returned.
     */
    fun pickThumbnail(context: Context): Thumbnail {
        val screenWidth = DefaultBackground.getScreenSize(context).x
        return (thumbnails + Thumbnail(thumbnailUrl, thumbnailHeight, thumbnailWidth))
            .sortedBy { it.getWidth() }
            .reduce { acc, thumbnail ->
                acc.takeIf { it.getHeight() >= screenWidth } ?: thumbnail
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(firesCount)
        parcel.writeInt(firesAuthorsCount)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(speakerId)
        parcel.writeString(thumbnailUrl)
        parcel.writeInt(thumbnailWidth)
        parcel.writeInt(thumbnailHeight)
        parcel.writeString(pageTitle)
        parcel.writeString(metatagTitle)
        parcel.writeString(metatagDescription)
        parcel.writeString(nps)
        // The count tells createFromParcel how many Thumbnail entries follow.
        parcel.writeInt(thumbnails.size)
        thumbnails.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoDetails> {
        override fun createFromParcel(parcel: Parcel): VideoDetails {
            // Reads follow the exact write order above; the `!!` asserts hold because
            // writeToParcel writes only the non-null String properties.
            return VideoDetails(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                arrayListOf<Thumbnail>().apply {
                    // The count is read first and drives how many nested Thumbnail parcels are
                    // consumed.
                    val size = parcel.readInt()
                    repeat(size) {
                        this += Thumbnail.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<VideoDetails?> {
            return arrayOfNulls(size)
        }
    }
}
