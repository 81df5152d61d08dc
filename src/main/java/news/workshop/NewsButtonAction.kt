/*
 * Base for the workshop's buttons. bind styles a Button from the subclass's background, text
 * color, label and enabled check, and routes clicks to action(). A click shows a content progress
 * indicator, observes the action's Completable on the main thread and ties the subscription to the
 * workshop. Completion or an error hides the indicator, and errors are also logged and shown as an
 * alert. changeStatus2 is shared by actions that only change a news item's publication status.
 */
package news.workshop

import android.content.Context
import android.content.res.ColorStateList
import android.widget.Button
import androidx.core.content.ContextCompat
import alert.AlertManager
import app.data.api.PublicationItem
import app.disposable.addTo
import app.entity5.Entity
import app.json.BadgeUtils
import androidx.core.view.ViewCompat
import list.ListLogs
import logging.Logger
import app.network2.ApiManager
import news.News
import app.newsphoto.NewsWorkshopComponent
import paging.unwrapSingle
import parse.EntityParser
import app.res.ColorIds
import res.IntegerResources

/**
 * A button of the news workshop that runs its action when clicked.
 */
abstract class NewsButtonAction(
    val workshop: NewsWorkshopComponent
) {
    /**
     * Set by bind; refreshEnabled throws if it is called before any button has been bound.
     */
    private lateinit var button: Button
    val activity get() = workshop.currentActivity2
    /**
     * Read once at construction from the resources of the workshop's current activity.
     */
    val maxTitleLength =
        workshop.currentActivity2.resources.getInteger(IntegerResources.news_title_max_length)

    fun bind(btn: Button){
        val ctx = btn.context
        button = btn
        btn.isEnabled = isButtonEnabled()
        ViewCompat.setBackgroundTintList(button, getBackground(ctx))
        button.setTextColor(getTextColor(ctx))

        btn.text =  getLabel(ctx)
        btn.setOnClickListener { onButtonClick() }
    }

    abstract fun action(): io.reactivex.Completable
    abstract fun getBackground(ctx: Context): ColorStateList
    abstract fun getLabel(ctx: Context): String
    open fun getTextColor(ctx: Context): ColorStateList{
        return ContextCompat.getColorStateList(ctx, ColorIds.button_saas_vivid_text)!!
    }
    protected fun refreshEnabled(){
        button.isEnabled = isButtonEnabled()
    }
    open fun isButtonEnabled(): Boolean{
        return true
    }

    private fun onButtonClick(){
        BadgeUtils.showContentProgress()
        action().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { BadgeUtils.hideContentProgress() }
            .subscribe({},{onActionError(it)})
            .addTo(workshop)
    }

    private fun onActionError(e: Throwable) {
        Logger.logError(e)
        ListLogs.showError(AlertManager.instance, e)
        BadgeUtils.hideContentProgress()
    }

    /**
     * Sends only the status's machineName as the publication status. It maps the response data
     * back into a News through the same entity parsing CreateNewsAction uses, and delivers the
     * result on the main thread.
     */
    fun changeStatus2(
        newsId: Int,
        newStatus: News.Status
    ): io.reactivex.Single<News> {
        return ApiManager.current()
            .editNews(newsId, PublicationItem(
                publicationStatus = newStatus.machineName))
            .unwrapSingle()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .map { Entity(EntityParser.current().parseEntityOutside("news", it.data!!)) }
            .map { News(it) }
    }

}
