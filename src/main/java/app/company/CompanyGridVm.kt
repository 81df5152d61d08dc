/*
 * Snapshot of a Speaker's name and optional image, built by fromCompany; equality compares both.
 */
package app.company

import app.booking.Speaker
import app.media.MediaEntity

data class CompanyGridVm(val name: String, val image: MediaEntity?) {
    companion object {
        fun fromCompany(company: Speaker) = CompanyGridVm(company.name, company.imageEntity)
    }
}
