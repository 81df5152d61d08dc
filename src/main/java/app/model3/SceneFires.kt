/*
 * Keeps two counters for a marker's scene, the total fires and the number of fire authors, which
 * can be changed through setters and are parceled as two ints.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Getters carry ...Value JVM names so the explicit getFireCount and getFireAuthorsCount keep
 * theirs. Both counts default to 0, which is where Marker.getOrCreateMeta starts.
 */
class SceneFires(
    @SerializedName("scene_fires_count") @get:JvmName("getFireCountValue") @set:JvmName("setFireCountValue") var fireCount: Int = 0,
    @SerializedName("scene_fire_authors_count") @get:JvmName("getFireAuthorsCountValue") @set:JvmName("setFireAuthorsCountValue") var fireAuthorsCount: Int = 0,
) : Parcelable {
    fun getFireAuthorsCount(): Int = fireAuthorsCount

    fun getFireCount(): Int = fireCount

    fun setFireAuthorsCount(totalAuthors: Int) {
        fireAuthorsCount = totalAuthors
    }

    fun setFireCount(totalFires: Int) {
        fireCount = totalFires
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * fireCount is written before fireAuthorsCount, and CREATOR reads them back in that order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(fireCount)
        out.writeInt(fireAuthorsCount)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SceneFires> {
            override fun createFromParcel(p: Parcel): SceneFires {
                val fires = p.readInt()
                val fireAuthors = p.readInt()

                return SceneFires(
                    fireCount = fires,
                    fireAuthorsCount = fireAuthors
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<SceneFires>(size)
        }
    }
}
