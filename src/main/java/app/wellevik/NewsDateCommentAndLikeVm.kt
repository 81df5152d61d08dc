/*
 * Values NewsDateCommentAndLikeView displays; date is already formatted and is null when no news
 * is set.
 */
package app.wellevik

data class NewsDateCommentAndLikeVm(
        val likesAreVisible: Boolean,
        val commentsAreVisible: Boolean,
        val commentsAmount: Int,
        val likesAmount: Int,
        val liked: Boolean,
        val date: CharSequence?
)
