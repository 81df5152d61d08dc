/*
 * A CreateNewsAction whose draft starts in IDLE_FOR_REVIEW, so the new item is submitted for
 * review under the suggest label.
 */
package news.workshop

import android.content.Context
import news.News
import app.newsphoto.NewsWorkshopComponent
import app.res.StringResources

class SuggestNewsAction (
    workshop: NewsWorkshopComponent
): CreateNewsAction(workshop, News.Status.IDLE_FOR_REVIEW){
    override fun getLabel(ctx: Context) = ctx.getString(StringResources.news_workshop_suggest)

}
