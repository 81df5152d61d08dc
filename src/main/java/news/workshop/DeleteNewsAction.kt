/*
 * Deletes an existing news item once the user confirms. The API delete is handed to
 * Dialogs.confirmThen. On success the local copy is removed, a deletion event goes out through the
 * workshop, a success alert is shown and the screen moves to the default component.
 */
package news.workshop

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import alert.AlertManager
import app.dialog.Dialogs
import events2.EventFactory
import app.launcher.ActivityLauncher
import app.network2.ApiManager
import news.News
import app.newsphoto.NewsWorkshopComponent
import paging.createDefaultComponent
import app.res.ColorIds
import app.res.StringResources

class DeleteNewsAction (
   workshop: NewsWorkshopComponent,
    private val news: News
): NewsButtonAction(workshop){
    /**
     * Captured at construction and carried by the deletion event in onDeleted2.
     */
    private val newsId = news.id
    override fun action(): io.reactivex.Completable {
        val deleteAction = ApiManager.current()
            .deleteNews(news.id)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { news.local.delete() }
            .doOnSuccess { onDeleted2() }.ignoreElement()
        return Dialogs.confirmThen(activity,
                StringResources.news_delete_confirmation_title, deleteAction)
    }

    private fun onDeleted2() {
        val event = EventFactory.specialEntityDeleted(newsId, type = "news")
        workshop.propagateEvent(event)
        AlertManager.instance.showSuccessById(StringResources.news_deleted)
        ActivityLauncher.navigateTo(createDefaultComponent(), workshop)
    }

    override fun getBackground(ctx: Context): ColorStateList {
        return ContextCompat.getColorStateList(ctx, ColorIds.saas_red_selector)!!
    }

    override fun getLabel(ctx: Context) = ctx.getString(StringResources.delete)

}
