/*
 * Keeps one social link during editing: link holds the starting text and editLink the user's
 * current text, which is the only text toSocialLink uses. Equality and hashing cover all three
 * fields.
 */
package app.profile.socials

import app.booking.SocialLink

class SocialLinkTemp(
    private val link: String?,
    var editLink: String?,
    val type: SocialLink.Type?
) {

    fun toSocialLink(): SocialLink {
        // A null editLink becomes an empty string, and that one text fills all three text
        // arguments.
        return SocialLink(editLink.orEmpty(), editLink.orEmpty(), editLink.orEmpty(), type)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SocialLinkTemp) return false

        if (link != other.link) return false
        if (editLink != other.editLink) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = link?.hashCode() ?: 0
        result = 31 * result + (editLink?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EditProfileSocialLinkTemp(link=$link, editLink=$editLink, type=$type)"
    }
}
