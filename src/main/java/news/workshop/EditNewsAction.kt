/*
 * Drives the update button for an existing news item. It keeps the loaded state as a baseline plus
 * a draft that callers change through updateDraft. The button is enabled only while the draft is
 * valid and differs from the baseline. On press, action builds an edit request from both states
 * and sends it to the server. On success, the returned news becomes the new baseline and draft, is
 * saved to the local data store, and a dialog is shown.
 */
package news.workshop

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.network2.ApiManager as CampuzApiManager
import app.R
import app.dialog3.DialogBuilder
import app.entity5.EntityObject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import news.News
import app.data.api.PublicationItem
import app.paging.mapErrorsToNetworkException
import app.newsphoto.NewsWorkshopComponent
import app.newsphoto.NewsWorkshopVm
import app.parse.RealmEntityRepository as CampuzNgWrapper

class EditNewsAction(
    workshop: NewsWorkshopComponent,
    news: News
) : NewsButtonAction(workshop) {
    /**
     * This is the baseline that isButtonEnabled compares against the draft.
     */
    private var initialNewsVm = NewsWorkshopVm.fromNewsOrEmpty(news)
    /**
     * This is the draft that updateDraft changes.
     */
    private var editedNews = NewsWorkshopVm.fromNewsOrEmpty(news)

    private fun onNewsSaved(news: News) {
        // The saved news becomes the starting point for any later edits.
        initialNewsVm = NewsWorkshopVm.fromNewsOrEmpty(news)
        editedNews = NewsWorkshopVm.fromNewsOrEmpty(news)
        workshop.getInputContext().dataStore.saveEntities(listOf(news.entity))
        val dialogBuilder = DialogBuilder()
            .setIcon(R.drawable.ic_edit)
            .setIconTint(android.R.color.white)
            .setBackground(R.drawable.white_circle)
            .setIconBackgroundTint(R.color.saas_blue)
            .setTitle(R.string.news_edit_title)
        dialogBuilder.create().show(workshop.currentActivity2)
    }

    override fun action(): Completable {
        val activity = workshop.currentActivity2
        return PublicationItem.create(activity, initialNewsVm, editedNews)
            .let { editRequest ->
                CampuzApiManager.current().editNews(initialNewsVm.id, editRequest)
                    .mapErrorsToNetworkException()
                    .observeOn(AndroidSchedulers.mainThread())
                    .map { CampuzNgWrapper.current().parseEntityOutside(EntityObject.NEWS, it.data!!).let(::EntityObject) }
                    .map(::News)
                    .doOnSuccess(::onNewsSaved)
                    .ignoreElement()
            }
    }

    override fun getBackground(ctx: Context): ColorStateList =
        ContextCompat.getColorStateList(ctx, R.color.saas_blue_selector)!!

    override fun getLabel(ctx: Context): String = ctx.getString(R.string.update)

    /**
     * The caller's change is applied directly to the draft, then refreshEnabled is called so the
     * button's state is evaluated again.
     */
    fun updateDraft(modifier: (NewsWorkshopVm) -> Unit) {
        modifier(editedNews)
        refreshEnabled()
    }

    /**
     * The button is enabled when the draft passes validation against maxTitleLength and is not
     * equal to the baseline.
     */
    override fun isButtonEnabled() =
        editedNews.isValid(maxTitleLength) && editedNews != initialNewsVm

}
