/*
 * Holds a fixed snapshot of everything one news list row displays, built by create from a
 * NewsEntity, the NewsRules flags and the kind of parent component. equals and hashCode cover
 * every constructor property, so two snapshots match only when every displayed value matches.
 * NewsItem relies on this for its own equality. Status color and text are filled in only when
 * NewsRules.isStatusEnabled is true, and likes and comments are marked hidden under a
 * ChannelController.
 */
package app.news3

import app.channel5.ChannelController
import app.component.BaseComponent
import app.media.MediaEntity
import app.news.NewsEntity
import app.news.NewsRules
import app.paging.getScreenOrAppContext

class ListNewsVm(
    val programId: Int?,
    val isLiked: Boolean,
    val likes: Int,
    val comments: Int,
    val canLikeNews: Boolean,
    val canViewLikes: Boolean,
    val canViewComments: Boolean,
    val createdDate: String,
    val title: String,
    val imagePreviewUrl: String,
    val image: MediaEntity?,
    val statusColor: Int?,
    val status: String?
) {

    /**
     * Compares all thirteen constructor properties; a new property must be added both here and in
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListNewsVm) return false

        if (programId != other.programId) return false
        if (isLiked != other.isLiked) return false
        if (likes != other.likes) return false
        if (comments != other.comments) return false
        if (canLikeNews != other.canLikeNews) return false
        if (canViewLikes != other.canViewLikes) return false
        if (canViewComments != other.canViewComments) return false
        if (createdDate != other.createdDate) return false
        if (title != other.title) return false
        if (imagePreviewUrl != other.imagePreviewUrl) return false
        if (image != other.image) return false
        if (statusColor != other.statusColor) return false
        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        // For the nullable fields, hashCode() on null gives 0. Example: programId 5, isLiked true,
        // likes 3 gives 5, then 31*5+1=156, then 31*156+3=4839, and so on. Int overflow wraps
        // silently, which is harmless for a hash.
        var result = programId.hashCode()
        result = 31 * result + (if (isLiked) 1 else 0)
        result = 31 * result + likes
        result = 31 * result + comments
        result = 31 * result + (if (canLikeNews) 1 else 0)
        result = 31 * result + (if (canViewLikes) 1 else 0)
        result = 31 * result + (if (canViewComments) 1 else 0)
        result = 31 * result + createdDate.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imagePreviewUrl.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + statusColor.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "ListNewsVm(" +
                "programId=$programId, " +
                "isLiked=$isLiked, " +
                "likes=$likes, " +
                "comments=$comments, " +
                "canLikeNews=$canLikeNews, " +
                "canViewLikes=$canViewLikes, " +
                "canViewComments=$canViewComments, " +
                "createdDate=$createdDate, " +
                "title=$title, " +
                "imagePreviewUrl=$imagePreviewUrl, " +
                "image=$image, " +
                "statusColor=$statusColor, " +
                "status=$status)"
    }

    companion object {

        /**
         * No locale is passed, so month names follow the default locale; "d" is not zero-padded,
         * giving for example "3 March".
         */
        private val DATE_FORMATTER: org.threeten.bp.format.DateTimeFormatter = org.threeten.bp.format.DateTimeFormatter.ofPattern("d MMMM")

        fun create(news: NewsEntity, parent: BaseComponent?): ListNewsVm {
            // The context is used only for the status helpers; it falls back when there is no
            // parent or no current activity.
            val ctx = parent?.currentActivity ?: getScreenOrAppContext()
            val isStatusEnabled = NewsRules.isStatusEnabled
            val likes = news.likes
            // The display date wins when present; the formatter needs a value that has a day of
            // month and a month.
            val dateToDisplay = news.dateToDisplay ?: news.date
            val isLiked = news.isLiked
            val comments = news.comments
            val canLikeNews = NewsRules.canLike
            return ListNewsVm(
                programId = news.programId,
                isLiked = isLiked,
                likes = likes,
                comments = comments,
                canLikeNews = canLikeNews,
                canViewLikes = NewsRules.areLikesShown && parent !is ChannelController,
                canViewComments = NewsRules.commentsAllowed(news.commentPolicy) &&
                        parent !is ChannelController,
                createdDate = DATE_FORMATTER.format(dateToDisplay),
                title = news.title,
                imagePreviewUrl = news.imagePreviewUrl.orEmpty(),
                image = news.image,
                statusColor = isStatusEnabled.takeIf { it }?.let { NewsRules.statusColorFor(ctx, news) },
                status = isStatusEnabled.takeIf { it }?.let { NewsRules.statusTextFor(ctx, news.statusText) }
            )
        }
    }
}
