/*
 * Publishes a new news item built from a mutable draft view model. Edits arrive through modify,
 * which also rechecks whether the button may be enabled. A click posts the draft to the API,
 * parses the response into a News and shows a success dialog whose dismissal navigates to the
 * default component. The target status is only used to seed the default empty draft.
 */
package news.workshop

import android.content.Context
import androidx.core.content.ContextCompat
import app.dialog3.DialogBuilder
import app.entity5.Entity
import app.launcher.ActivityLauncher
import app.network2.ApiManager
import news.News
import app.newsphoto.NewsWorkshopComponent
import app.newsphoto.NewsWorkshopVm
import paging.createDefaultComponent
import paging.unwrapSingle
import parse.EntityParser
import app.res.ColorIds
import res.DrawableResources
import app.res.StringResources

open class CreateNewsAction (
    workshop: NewsWorkshopComponent,
    targetStatus: News.Status,
    private var newsWorkshopVm: NewsWorkshopVm = NewsWorkshopVm.createEmpty(targetStatus)
): NewsButtonAction(workshop){


    /**
     * Call this only after bind, because refreshEnabled reads the bound button.
     */
    fun modify(modifier: (NewsWorkshopVm.() -> Unit)) {
        newsWorkshopVm.modifier()
        refreshEnabled()
    }

    override fun action(): io.reactivex.Completable {
        return ApiManager.current()
            .createNews(newsWorkshopVm)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .unwrapSingle()
            .map { Entity(EntityParser.current().parseEntityOutside("news", it.data!!)) }
            .map { News(it) }
            .doOnSuccess { onNewsSaved(it) }
            .ignoreElement()
    }

    private fun onNewsSaved(news: News) {
        // Sets the workshop's exitConfirmed flag and rebuilds the draft from the saved item before
        // the dialog opens.
        workshop.exitConfirmed = true
        newsWorkshopVm = NewsWorkshopVm.fromNewsOrEmpty(news)
        DialogBuilder()
            .setIcon(DrawableResources.ic_done)
            .setIconTint(android.R.color.white)
            .setBackground(DrawableResources.white_circle)
            .setIconBackgroundTint(ColorIds.saas_blue)
            .setTitle(StringResources.news_created_title)
            .setMessage(StringResources.news_created_message_admin)
            .setOnDismissListener { ActivityLauncher.navigateTo(createDefaultComponent(), workshop) }
            .create()
            .show(activity)
    }

    override fun getBackground(ctx: Context)= ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector)!!

    override fun getLabel(ctx: Context) = ctx.getString(StringResources.news_workshop_publish)

    /**
     * The button stays disabled until the draft passes isValid with the title length limit that
     * the base class reads from resources.
     */
    override fun isButtonEnabled(): Boolean {
        return newsWorkshopVm.isValid(maxTitleLength)
    }


}
