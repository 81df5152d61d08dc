/*
 * Describes one data layer by id, type string and owning act id, and parcels the three fields in
 * declaration order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data layer referenced from [DataLayers].
 */
class Layer(
    @SerializedName("id") private val layerId: Int = 0,
    @SerializedName("type") private val layerType: String = "",
    @SerializedName("act_id") private val actId: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR reads int, string, int in this same order. Changing one side without the other
     * misreads every following field, including the second Layer that DataLayers writes after this
     * one.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(layerId)
        out.writeString(layerType)
        out.writeInt(actId)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Layer> {
            override fun createFromParcel(p: Parcel): Layer {
                val id = p.readInt()
                val type = p.readString()
                val actId = p.readInt()
                return Layer(
                    id, type!!, actId
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Layer>(size)
        }
    }
}
