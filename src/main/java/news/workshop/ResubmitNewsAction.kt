/*
 * Button action that sends a news item back for review by setting its status to IDLE_FOR_REVIEW.
 * On success it saves the returned news to the local data store and launches the default
 * component.
 */
package news.workshop

import app.launcher.ActivityLauncher
import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.R
import io.reactivex.Completable
import news.News
import app.paging.createDefaultComponent
import app.newsphoto.NewsWorkshopComponent

class ResubmitNewsAction(
    workshop: NewsWorkshopComponent,
    private val news: News
) : NewsButtonAction(workshop) {

    private fun onNewsSaved(news: News) {
        workshop.getInputContext().dataStore.saveEntities(listOf(news.entity))
        ActivityLauncher.launch(createDefaultComponent(), workshop)
    }

    /**
     * changeStatus2 emits the updated news, and ignoreElement turns that into a Completable.
     */
    override fun action(): Completable = changeStatus2(
        news.id,
        News.Status.IDLE_FOR_REVIEW
    ).doOnSuccess(::onNewsSaved).ignoreElement()

    override fun getBackground(ctx: Context): ColorStateList =
        ContextCompat.getColorStateList(ctx, R.color.saas_blue_selector)!!

    override fun getLabel(ctx: Context): String = ctx.getString(R.string.news_workshop_suggest)

}
