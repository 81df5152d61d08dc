package permissions

import app.access2.AccessOperation
import app.news.NewsRules
import app.permissions.PermissionChecker
import news.News

/**
 * What the user may do with news, from the project's access rules for the "news" function:
 * moderating rights manage (publish, edit, reject) news, writing rights suggest it for review.
 */
object NewsPermissions {

    private const val NEWS_FUNCTION = "news"

    /** A news item stored on the server; null (a new one) is not. */
    fun isExisting(news: News?): Boolean = news != null && news.id > 0

    fun canManage(): Boolean = PermissionChecker.allowsGlobalFunction(NEWS_FUNCTION, AccessOperation.MODERATE)

    fun canSuggest(): Boolean = PermissionChecker.allowsGlobalFunction(NEWS_FUNCTION, AccessOperation.WRITE)

    /** News goes through review (statuses) only with the project's news workflow. */
    fun canReview(): Boolean = NewsRules.isStatusEnabled
}
