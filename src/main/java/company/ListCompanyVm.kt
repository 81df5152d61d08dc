/*
 * Holds the values one company row displays, taken from a Speaker together with its bookmark
 * state.
 */
package company

import app.booking.Speaker
import app.media.MediaEntity
import app.session.UserTagManager

data class ListCompanyVm(
    val name: String,
    val info: String,
    val link: String,
    val image: MediaEntity?,
    val favorite: Boolean,
) {
    companion object {

        /**
         * The favorite flag reflects whether UserTagManager reports the entity as bookmarked at
         * the moment this runs.
         */
        fun create(company: Speaker) = ListCompanyVm(
            company.name,
            company.info,
            company.link,
            company.imageEntity,
            UserTagManager.instance().isBookmarked(company.entity)
        )

    }
}
