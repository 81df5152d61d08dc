/*
 * Keeps the current news in a NewsHolder and turns it into a NewsHeaderVm when a view is bound or
 * the news changes. It then passes that model to the bound holder. The image part is always built
 * from the news. The status part is added only while the holder reports the feature as enabled.
 */
package newsheader

import accessfilter.EntityStore
import android.content.Context
import news.News
import newsstatus.NewsStatus
import app.ui.list.BaseItemAdapter

/**
 * [НОВОСТЬ-КОМПОНЕНТ] presenter
 *
 */
class NewsHeaderPresenter(
    private val context: Context,
    private val interactor: NewsHolder
) : BaseItemAdapter<NewsHeaderView>(NewsHeaderView.NewsHeaderViewFactory) {

    override fun onViewBound(holder: NewsHeaderView) {
        super.onViewBound(holder)
        // Rendering on bind pushes news that was set before any view existed to the newly bound
        // holder.
        render()
    }

    fun updateNews(news: News?) {
        interactor.news = news
        render()
    }

    private fun render() {
        // When news is null, let yields null and the holder still gets bind(null), which makes the
        // view hide both image and status.
        interactor.news?.let { news ->
            val image = NewsHeaderVm.NewsHeaderImageVm(
                imageUrl = news.imageUrl,
                image = EntityStore.findImageEntity(news.imageId)
            )
            // When disabled, status stays null, so the view hides the status text instead of
            // showing a stale one.
            val status = if (interactor.isEnabled)
                NewsHeaderVm.NewsHeaderStatusVm(
                    newsStatus = NewsStatus.statusText(context, news.status),
                    newsStatusBgTint = NewsStatus.statusTint(context, news)
                )
            else
                null
            NewsHeaderVm(
                image,
                status
            )
        }.also { holder?.bind(it) }
    }

    companion object NewsHeaderPresenterFactory {
        val FACTORY get() = this
        /**
         * Wraps the optional initial news in a new NewsHolder.
         */
        fun create(ctx: Context, news: News? = null): NewsHeaderPresenter {
            return NewsHeaderPresenter(
                context = ctx,
                interactor = NewsHolder(
                    initialNews = news
                )
            )
        }
    }
}
