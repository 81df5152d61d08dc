/*
 * Render state for the website link view: only whether it is shown.
 */
package app.websitelink

data class WebsiteLinkVm(
    val isVisible: Boolean
)
