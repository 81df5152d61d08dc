/*
 * Wraps a Speaker and exposes only its image entity and name for a list row.
 */
package app.companies

import app.booking.Speaker
import app.media.MediaEntity

class CompanyItemData(private val company: Speaker) {

    fun getImage(): MediaEntity? {
        return company.imageEntity
    }

    fun getName(): String {
        return company.name
    }
}
