/*
 * Turns a venue into the three values a place row shows, choosing between the venue's getTitleBy
 * lookup and its plain title by a permission switch.
 */
package place.list

import app.permissions.PermissionChecker
import app.place2.Venue

/**
 * Data-class equality over all three fields is what PlaceItemView.equals relies on.
 */
data class ListPlaceVm(
    val programId: Int?,
    val title: String,
    val address: String

) {
    companion object PlaceVmFactory {
        fun titleFor(place: Venue): String {
            return if (PermissionChecker.isFunctionEnabled("showParentPlaceOnPlaceList")
            ) place.getTitleBy(Venue::title) else place.title
        }

        fun fromPlace(place: Venue): ListPlaceVm {
            return ListPlaceVm(place.programId, titleFor(place), place.address)
        }
    }
}
