/*
 * Stands in for a post with no author, giving a fixed id and avatar key and a localized display
 * name.
 */
package app.author

import app.R
import app.item.Author
import app.paging.screenOrAppContext

object AnonymousAuthor : Author {
    override val fullName: String
        get() = screenOrAppContext().getString(R.string.component_channel_anonymous)

    override val id: String
        get() = "anonymous"

    override val avatarKey: String
        get() = "ANONYMOUS_AVATAR"
}
