/*
 * Holds the display data for one loyalty entry and carries it across Android parcels: fromLoyalty
 * builds it from a Loyalty, while writeToParcel and ParcelCreator write and read the four fields
 * in one fixed order that both must keep.
 */
package app.loyalty2

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.R
import app.booking.Loyalty
import app.json.ShareLinkBuilder

data class ListLoyaltyVm(
    val loyaltyId: Int,
    val qrText: String,
    val title: String,
    val uniqueCode: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(loyaltyId)
        out.writeString(qrText)
        out.writeString(title)
        out.writeString(uniqueCode)
    }

    internal class ParcelCreator : Parcelable.Creator<ListLoyaltyVm> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; the !! throws if any string
         * was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = ListLoyaltyVm(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ListLoyaltyVm?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListLoyaltyVm> = ParcelCreator()

        fun fromLoyalty(ctx: Context, loyalty: Loyalty): ListLoyaltyVm {
            val loyaltyId = loyalty.id
            // Falls back to an empty string when no profile link can be built, so qrText is never
            // null.
            val qrText = ShareLinkBuilder.buildProfileLink(loyalty) ?: ""
            val title = ctx.getString(R.string.vin_shassi_list_item_title, loyalty.uniqueCode)
            val uniqueCode = loyalty.uniqueCode
            return ListLoyaltyVm(loyaltyId, qrText, title, uniqueCode)
        }
    }
}
