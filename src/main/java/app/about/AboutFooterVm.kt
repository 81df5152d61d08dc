/*
 * App label, version name and build number shown in the about footer.
 */
package app.about

data class AboutFooterVm(
    val name: String,
    val version: String,
    val build: Int
)
