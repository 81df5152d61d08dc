/*
 * Wraps a profile as an Author. The name is trimmed so that a blank part leaves no edge space, and
 * NO_AVATAR is used when no avatar is found.
 */
package app.author

import app.channel5.AvatarImageLoader
import app.item.Author
import app.profile3.Profile

data class UserVm(
    val user: Profile
) : Author {
    override val fullName: String
        get() = "${user.surName} ${user.name}".trim()

    override val avatarKey: String
        get() = AvatarImageLoader.getUserAvatar(user) ?: "NO_AVATAR"

    override val id: String
        get() = user.id.toString()

    companion object
}
