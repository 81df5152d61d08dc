/*
 * Rejects an existing news item after a confirmation dialog. It sets the status to REJECTED
 * through changeStatus2, stores the server's returned item in the workshop's repository and
 * navigates to the default component.
 */
package news.workshop

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.dialog.Dialogs
import app.launcher.ActivityLauncher
import news.News
import app.newsphoto.NewsWorkshopComponent
import paging.createDefaultComponent
import app.res.ColorIds
import app.res.StringResources

class RejectNewsAction (
   workshop: NewsWorkshopComponent,
   private val news: News
): NewsButtonAction(workshop){
    override fun action(): io.reactivex.Completable {
        val rejectAction = changeStatus2(news.id, News.Status.REJECTED)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { onNewsSaved(it) }.ignoreElement()
        return Dialogs.confirmThen(activity,
                StringResources.news_reject_confirmation_title, rejectAction)
    }
    /**
     * The parameter is the server's updated item and shadows the field, so the repository keeps
     * the REJECTED status.
     */
    private fun onNewsSaved(news: News) {
        val repository = workshop.inputContext.repository
        repository.save(listOf(news.local))
        ActivityLauncher.navigateTo(createDefaultComponent(), workshop)
    }

    override fun getBackground(ctx: Context): ColorStateList {
        return ContextCompat.getColorStateList(ctx, ColorIds.saas_red_selector)!!
    }

    override fun getLabel(ctx: Context) = ctx.getString(StringResources.reject)

}
