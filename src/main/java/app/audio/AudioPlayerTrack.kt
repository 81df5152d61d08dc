/*
 * Describes one playable track (id, title, url) that can travel in a Bundle as a Parcelable, with
 * equality and hashing based on all three fields.
 */
package app.audio

import android.os.Parcel
import android.os.Parcelable

class AudioPlayerTrack(
    val id: Int,
    val title: String,
    val url: String
): Parcelable {

    companion object CREATOR: Parcelable.Creator<AudioPlayerTrack> {

        override fun createFromParcel(parcel: Parcel): AudioPlayerTrack {
            // The reads must follow the write order in writeToParcel (id, then title, then url),
            // and a null string in the parcel fails the !! check.
            return AudioPlayerTrack(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AudioPlayerTrack?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AudioPlayerTrack) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiply-by-31 scheme, so equal tracks hash alike.
        var result = id
        result = 31 * result + title.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioPlayerTrack(id=$id, title=$title, url=$url)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeString(url)
    }
}
