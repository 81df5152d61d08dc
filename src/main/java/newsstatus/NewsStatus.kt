package newsstatus

import android.content.Context
import android.content.res.ColorStateList
import app.news.NewsRules
import news.News

/** The status line of a news header: shown only with the news workflow, tinted by status. */
object NewsStatus {

    val isEnabled: Boolean get() = NewsRules.isStatusEnabled

    /** The label of the status; null (no text) for an unknown one. */
    fun statusText(ctx: Context, status: News.Status): CharSequence? =
        NewsRules.statusLabelRes(status)?.let(ctx::getString)

    fun statusTint(ctx: Context, news: News): ColorStateList =
        ColorStateList.valueOf(NewsRules.statusColorFor(ctx, news))
}
