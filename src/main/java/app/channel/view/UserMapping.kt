/*
 * Maps a nullable Profile to an Author. A present profile is wrapped in UserVm, and null becomes
 * AnonymousAuthor.
 */
package app.channel.view

import app.author.AnonymousAuthor
import app.author.UserVm
import app.profile3.Profile
import app.item.Author

internal fun Profile?.toUserModel(): Author {
    return toUserModelOrNull()
}

private fun Profile?.toUserModelOrNull(): Author {
    return this?.let { UserVm(it) } ?: AnonymousAuthor
}
