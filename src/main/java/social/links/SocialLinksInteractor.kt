/*
 * Keeps its own copy of the social links; replaceLinks empties that list and refills it in place.
 */
package social.links

import app.booking.SocialLink

class SocialLinksInteractor(initialLinks: List<SocialLink> = ArrayList()) {
    val links: MutableList<SocialLink> = ArrayList(initialLinks)

    fun replaceLinks(links: List<SocialLink>) {
        this.links.clear()
        this.links.addAll(links)
    }
}
