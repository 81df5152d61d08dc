/*
 * Holds the values an exhibit row shows, built from an ExhibitorInfo. As a data class, its
 * equality drives ExhibitItemComponent.equals.
 */
package app.exhibit

import app.booking.ExhibitorInfo
import app.meeting.EventDelegate
import app.event.list.EventTags
import app.permissions.PermissionChecker
import app.session.UserTagManager

data class ListExhibitVm(
    val name: String,
    val tags: EventTags.TagGroups?,
    val placeName: String,
    val favorite: Boolean
) {
    companion object Factory {
        fun create(event: ExhibitorInfo): ListExhibitVm {
            val entity = event.entity
            // Tags are built only when this global function is allowed; otherwise tags is null and
            // the row hides its chips.
            val showTagsOnExhibitionCell = PermissionChecker
                .allowsGlobalFunction("showCategoryOnExhibitionCell")

            // favorite is read once here, so a later bookmark change is shown only after a new
            // view model is created.
            return ListExhibitVm(
                entity.getString("name"),
                if (showTagsOnExhibitionCell) EventTags.buildTags(entity) else null,
                EventDelegate.joinChainTitles(entity),
                UserTagManager.instance.isBookmarked(event.entity)
            )
        }
    }
}
