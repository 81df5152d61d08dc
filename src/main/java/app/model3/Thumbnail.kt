/*
 * Describes a thumbnail image by URL and pixel size and parcels the three fields as string,
 * height, width.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Thumbnail(
    @SerializedName("thumbnail") private val thumbnailUrl: String = "",
    @SerializedName("thumbnail_height") private val thumbnailHeight: Int = 0,
    @SerializedName("thumbnail_width") private val thumbnailWidth: Int = 0,
) : Parcelable {
    /** [thumbnailWidth] to [thumbnailHeight] ratio*/
    fun getAspectRatio(): Float? = if (thumbnailHeight > 0 && thumbnailHeight <= thumbnailWidth) {
        (thumbnailWidth / thumbnailHeight.toFloat())
    } else {
        null
    }

    fun getThumbnail(): String = thumbnailUrl

    fun getHeight(): Int = thumbnailHeight

    fun getWidth(): Int = thumbnailWidth

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thumbnailUrl)
        out.writeInt(thumbnailHeight)
        out.writeInt(thumbnailWidth)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Thumbnail> {
            // Read order is url, height, width, the same as writeToParcel; the named arguments
            // keep height and width from being swapped.
            override fun createFromParcel(p: Parcel): Thumbnail {
                val url = p.readString()
                val height = p.readInt()
                val width = p.readInt()
                return Thumbnail(
                    thumbnailUrl = url!!,
                    thumbnailHeight = height,
                    thumbnailWidth = width
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Thumbnail>(size)
        }
    }
}
