/*
 * Function object that answers whether liking is allowed, via LikePermissions.canLike().
 */
package app.news.comment

import app.likes.LikePermissions

internal object CanLikeCheck: () -> Boolean {
    override fun invoke(): Boolean {
        return LikePermissions.canLike()
    }
}
