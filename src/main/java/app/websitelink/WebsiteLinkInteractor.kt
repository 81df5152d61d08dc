/*
 * Holds the website link the presenter reads; null is allowed.
 */
package app.websitelink

class WebsiteLinkInteractor(
    initialLink: String?
) {
    var link: String? = initialLink
}
