package app.news

import android.content.Context
import androidx.core.content.ContextCompat
import app.R
import app.channel4.ChannelLinkViews
import app.likes.LikePermissions
import app.settings.SettingsManager
import news.News

/**
 * What the news list shows for the current user: statuses (with the news workflow), likes and
 * comments (news make the feed in the permission model).
 */
object NewsRules {

    val isStatusEnabled: Boolean get() = SettingsManager.getCurrent().workflowForNewsEnabled

    val canLike: Boolean get() = LikePermissions.canLike()

    val areLikesShown: Boolean get() = ChannelLinkViews.canViewFeedLikes()

    /** A news item closed for comments carries the policy "closed". */
    fun commentsAllowed(commentPolicy: String?): Boolean = commentPolicy != "closed"

    fun statusColorFor(ctx: Context, news: News): Int = ContextCompat.getColor(ctx, when (news.status()) {
        News.Status.PUBLISHED -> R.color.saas_green
        News.Status.REJECTED -> R.color.saas_red
        else -> R.color.saas_grey
    })

    /** The label of a status machine name; null for an unknown one. */
    fun statusTextFor(ctx: Context, statusText: String?): String? =
        News.Status.entries.firstOrNull { it.machineName == statusText }
            ?.let { statusLabelRes(it) }
            ?.let(ctx::getString)

    fun statusLabelRes(status: News.Status): Int? = when (status) {
        News.Status.PUBLISHED -> R.string.news_status_published
        News.Status.REJECTED -> R.string.news_status_rejected
        News.Status.IDLE_FOR_REVIEW -> R.string.news_status_idle_for_review
        News.Status.IDLE_FOR_PUBLISH -> R.string.news_status_idle_for_publish
        else -> null
    }
}
