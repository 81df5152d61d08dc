package app.companies

import app.media.MediaEntity

/**
 * Supplies the name and image that CompanyListItem binds.
 */
class CompanyItemData {

    fun getImage(): MediaEntity {
        TODO()
    }

    fun getName(): String {
        TODO()
    }
}
