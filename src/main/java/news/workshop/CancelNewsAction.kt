/*
 * Leaves the news workshop for the default component as soon as its button is clicked, with no
 * network call, and overrides the base text color as well as the background.
 */
package news.workshop

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import app.launcher.ActivityLauncher
import app.newsphoto.NewsWorkshopComponent
import paging.createDefaultComponent
import app.res.ColorIds

class CancelNewsAction (
   workshop: NewsWorkshopComponent
): NewsButtonAction(workshop){
    /**
     * The already-completed Completable lets the base click handler hide its progress indicator at
     * once.
     */
    override fun action(): io.reactivex.Completable {
        ActivityLauncher.navigateTo(createDefaultComponent(), workshop)
        return io.reactivex.Completable.complete()
    }

    override fun getBackground(ctx: Context): ColorStateList {
        return ContextCompat.getColorStateList(ctx, ColorIds.button_saas_blue_dim_bg)!!
    }

    override fun getLabel(ctx: Context): String {
        return ctx.getString(android.R.string.cancel)
    }

    override fun getTextColor(ctx: Context): ColorStateList {
        return ContextCompat.getColorStateList(ctx, ColorIds.text_dark_primary_selector)!!
    }

}
