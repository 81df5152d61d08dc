/*
 * Keeps the editable list of social links, seeded with each given link's text copied into both
 * fields, and changes entries by type. validate reports each type whose editLink is null or blank.
 */
package app.profile.socials

import app.booking.SocialLink

class SocialLinksInteractor(initialSocialLinks: List<SocialLink>) {

    val links = initialSocialLinks.map { SocialLinkTemp(it.link, it.link, it.type) }.toMutableList()

    fun addLink(type: SocialLink.Type) {
        links.add(SocialLinkTemp("", "", type))
    }

    fun updateLinkText(type: SocialLink.Type, text: String) {
        // Only the first link of that type is updated.
        links.find { it.type == type }?.editLink = text
    }

    fun getAvailableTypes(): List<SocialLink.Type> {
        return SocialLink.Type.values().toList()
    }

    fun removeLinksOfType(type: SocialLink.Type) {
        links.removeAll { it.type == type }
    }

    fun validate(): ValidationResult {
        val errors = links
            .filter { socialLinkTemp -> socialLinkTemp.editLink?.isBlank() != false }
            .mapNotNull { it.type }

        return ValidationResult(errors)
    }

}
