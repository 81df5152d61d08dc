/*
 * Holds a mutable copy of social links; setLinks replaces its contents in place.
 */
package sociallinks

import app.booking.SocialLink

class SocialLinksInteractor(initialLinks: List<SocialLink> = emptyList()) {

    val links = mutableListOf<SocialLink>().apply { addAll(initialLinks) }

    fun setLinks(links: List<SocialLink>) {
        this.links.clear()
        this.links.addAll(links)
    }
}
