/*
 * Builds the label shown for a post. Date, id and author come from an inner PostAuthor, while the
 * name is worked out from the post's text, media and attached asset.
 */
package app.author

import android.content.Context
import app.item.Author
import app.ordering.OrderingStrings
import app.post.Channel
import app.post.Post
import app.profile3.Profile
import java.util.Date

class PostAuthorDisplay(private val ctx: Context, val post: Post) : app.item.AuthorInfo {
    private val authorVm = PostAuthor(post)

    override val authorName: String
        get() {
            fun imageLabel(ctx: Context): String? = if (hasContent()) ctx.getString(OrderingStrings.image) else null
            // Reads the asset's name according to its type: a user profile's display name, a
            // channel's name, or otherwise its raw name field.
            fun getUserName(): String? = post.asset
                ?.run { when(type) {
                    "user" -> Profile(this).displayName
                    "channel" -> Channel(this).name
                    else -> getString("name")
                } }

            fun getPostTitle(): String? = post.info.takeUnless { it.isBlank() }

            // Post text first, then the image label, then the attached asset's name
            fun resolveName(ctx: Context): String =
                getPostTitle() ?: imageLabel(ctx) ?: getUserName()?.capitalize() ?: ""

            // Gives an empty string when there is no text, media or asset name. Posts flagged as
            // own get the localized you label, a space, then the name.
            return resolveName(ctx)
                .let { name -> if (isOwnPost) "${ctx.getString(OrderingStrings.you)} $name" else name }
        }

    /**
     * Counts as media when the post has a non-blank image URL or any assets.
     */
    fun hasContent(): Boolean {
        return post.imageUrl.isNotBlank() || post.assets.isNotEmpty()
    }

    override val date: Date
        get() = authorVm.date

    override val authorId: String
        get() = authorVm.authorId

    val isOwnPost: Boolean
        get() = authorVm.isAnonymous

    override val author: Author
        get() = authorVm.author
}
