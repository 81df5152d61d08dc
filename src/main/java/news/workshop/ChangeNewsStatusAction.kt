/*
 * Moves an existing news item to a fixed target status through changeStatus2, then stores the
 * server's returned item in the workshop's repository and navigates to the default component. The
 * button always shows the publish label, whatever target status it carries.
 */
package news.workshop

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.launcher.ActivityLauncher
import news.News
import app.newsphoto.NewsWorkshopComponent
import paging.createDefaultComponent
import app.res.ColorIds
import app.res.StringResources

class ChangeNewsStatusAction (
   workshop: NewsWorkshopComponent,
    private val news: News,
    private val targetStatus: News.Status
): NewsButtonAction(workshop){

    override fun action(): io.reactivex.Completable {
        return changeStatus2(news.id, targetStatus)
            .doOnSuccess { onNewsSaved(it) }
            .ignoreElement()
    }

    /**
     * The parameter shadows the field and holds the server's updated item, so the repository
     * stores the new status.
     */
    private fun onNewsSaved(news: News) {
        val repository = workshop.inputContext.repository
        repository.save(listOf(news.local))
        ActivityLauncher.navigateTo(createDefaultComponent(), workshop)
    }

    override fun getBackground(ctx: Context): ColorStateList {
        return ContextCompat.getColorStateList(ctx, ColorIds.saas_blue_selector)!!
    }

    override fun getLabel(ctx: Context): String {
        return ctx.getString(StringResources.news_workshop_publish)
    }

}
