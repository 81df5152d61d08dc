/*
 * Parcelable view model for one pager page. It pairs a loyalty list view model with the record's
 * id, unique code and point total. create builds it from a Loyalty, and CREATOR rebuilds it from a
 * parcel.
 */
package app.loyalty

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.booking.Loyalty
import app.loyalty2.ListLoyaltyVm as LoyaltyVm

data class LoyaltyPointsVm(
    val listLoyaltyVm: LoyaltyVm,
    val loyaltyId: Int,
    val uniqueCode: String,
    val points: Int
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in this order, and createFromParcel reads them back in the same order:
     * nested view model, id, code, points. Changing one side alone would misread every later
     * field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        listLoyaltyVm.writeToParcel(out, flags)
        out.writeInt(loyaltyId)
        out.writeString(uniqueCode)
        out.writeInt(points)
    }

    companion object LoyaltyPointsVmFactory {

        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyPointsVm> = LoyaltyPointsVmCreator()

        fun create(ctx: Context, loyalty: Loyalty, points: Int) =
            LoyaltyPointsVm(
                LoyaltyVm.fromLoyalty(ctx, loyalty),
                loyalty.id,
                loyalty.uniqueCode,
                points
            )

        private class LoyaltyPointsVmCreator : Parcelable.Creator<LoyaltyPointsVm> {

            // readString is asserted non-null because uniqueCode is non-nullable, so a parcel
            // holding null in that slot throws here.
            override fun createFromParcel(parcel: Parcel) =
                LoyaltyPointsVm(
                    LoyaltyVm.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt()
                )

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyPointsVm>(size)
        }
    }
}
