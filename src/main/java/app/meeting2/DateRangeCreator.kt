/*
 * Rebuilds a DateRangeSelector through its Parcel constructor and makes null-filled arrays for
 * Parcelable.
 */
package app.meeting2

import android.os.Parcel
import android.os.Parcelable

class DateRangeCreator internal constructor() : Parcelable.Creator<DateRangeSelector> {
    override fun createFromParcel(parcel: Parcel): DateRangeSelector {
        return DateRangeSelector(parcel)
    }

    override fun newArray(size: Int): Array<DateRangeSelector?> {
        return arrayOfNulls(size)
    }
}
