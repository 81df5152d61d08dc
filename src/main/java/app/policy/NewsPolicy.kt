package app.policy

import android.content.Context
import app.news.NewsRules
import news.News

/** What the news workshop lets the user change. */
object NewsPolicy {

    /** A new item that still has the default (unset) status. */
    fun isDefaultStatusFormat(status: News.Status, id: Int): Boolean = id <= 0 && status == News.Status.UNKNOWN

    /** The text of an item that is not editable in the app stays as it is. */
    fun isFormatLocked(news: News?): Boolean = news != null && !news.isEditable()

    /** With the news workflow a publication time can be chosen until the item is published. */
    fun hasPublishTime(news: News?): Boolean =
        NewsRules.isStatusEnabled && (news == null || news.status() != News.Status.PUBLISHED)

    /** Why a locked item can't be changed: its status. */
    fun lockedMessage(ctx: Context, status: News.Status): String =
        NewsRules.statusLabelRes(status)?.let(ctx::getString) ?: ""
}
