package app.news

import app.entity5.Entity
import app.likes.LikePermissions
import news.News

/** Who may comment on a news item: the feed's comment permission. */
object NewsPermissions {
    fun canCommentOnNews(news: Entity): Boolean = LikePermissions.canComment(news)
}

/** Whether the news menu offers editing. */
object NewsEditChecker {
    fun canEdit(news: News): Boolean = news.isEditable()
}
