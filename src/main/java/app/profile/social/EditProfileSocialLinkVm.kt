/*
 * Holds one social link row's state: its type, the entered value, and a validity flag.
 */
package app.profile.social

import app.booking.SocialLink

data class EditProfileSocialLinkVm(
    val type: SocialLink.Type,
    val value: String?,
    val invalid: Boolean
)
