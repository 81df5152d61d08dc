/*
 * Pairs a video layer and a label layer from JSON and parcels them as two consecutive Layer
 * blocks, video first.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DataLayers(
    @SerializedName("video") private val videoLayer: Layer = Layer(),
    @SerializedName("label") private val labelLayer: Layer = Layer()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        videoLayer.writeToParcel(out, flags)
        labelLayer.writeToParcel(out, flags)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<DataLayers> {
            // Kotlin evaluates arguments left to right, so the first Layer read becomes videoLayer
            // and the second labelLayer, matching the write order.
            override fun createFromParcel(p: Parcel) = DataLayers(Layer.CREATOR.createFromParcel(p), Layer.CREATOR.createFromParcel(p))

            override fun newArray(size: Int) = arrayOfNulls<DataLayers>(size)
        }
    }
}
