/*
 * Bundles an intent with a request code, an optional title and a list of permissions, and makes it
 * parcelable. writeToParcel and createFromParcel must keep the same field order, or the fields
 * read back will be mismatched.
 */
package app.select

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class IntentData constructor(
    val intent: Intent,
    val requestCode: Int,
    val title: String?,
    val permissions: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntentData> = ParcelCreator()

        private class ParcelCreator : Parcelable.Creator<IntentData> {
            override fun createFromParcel(parcel: Parcel): IntentData {
                // Reads the fields in write order: intent, request code, title, permissions; the
                // non-null assertions throw if the intent or the list comes back null.
                return IntentData(
                    parcel.readParcelable(IntentData::class.java.classLoader)!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!
                )
            }

            override fun newArray(size: Int): Array<IntentData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(intent, flags)
            writeInt(requestCode)
            writeString(title)
            writeStringList(permissions)
        }
    }
}
