/*
 * Response model holding an optional act, redirect and data layers, parceled field by field. Each
 * nullable field is written as a 1/0 presence flag, followed by its own parcel data when present.
 * createFromParcel reads the flags and data back in the same order, so the two methods must change
 * together.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import app.api.ErrorResponse
import com.google.gson.annotations.SerializedName

class Content(
    @SerializedName("act") val act: Act? = null,
    @SerializedName("hash") private val hash: Redirect? = null,
    @SerializedName("data_layers") private val dataLayers: DataLayers? = null
) : ErrorResponse(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag tells the reader whether to call the nested creator, so writing a field without
        // it, or reordering these blocks, breaks unparceling.
        act?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        hash?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        dataLayers?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<Content> {
        override fun createFromParcel(parcel: Parcel): Content = Content(
            if (parcel.readInt() == 0) null else Act.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Redirect.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DataLayers.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
    }
}
