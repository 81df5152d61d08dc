/*
 * Shows a time counter in one of three layouts, chosen by the entry's viewMode string. The mode is
 * read lazily on first use. createView builds the matching counter and passes itself, so the
 * counter can read its parameters and the activity through the two getters, then returns that
 * counter's view.
 */
package viewmode

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import timecounter.BannerCounter
import timecounter.FooterCounter
import timecounter.FullScreenCounter

class TimeCounterComponent(
    obj: EntryObject<*, *>,
    parent: BaseComponent?
) : ViewComponent(obj, parent) {


    companion object {}


    enum class ViewMode(val id: String) {
        FULLSCREEN("fullscreen"),
        BANNER("banner"),
        FOOTER("footer");


        companion object
        {
            // An id that matches no mode throws NoSuchElementException, which surfaces when
            // createView first reads the mode.
            fun fromId(id: String): ViewMode = ViewMode.values().first { it.id == id }
        }
    }


    private val viewModeLazy = lazy { ViewMode.fromId(obj.getString("viewMode")) }
    private val viewMode by viewModeLazy

    /** The counters read their parameters and their activity through these. */
    val paramHolder: EntryObject<*, *> get() = componentObject
    val activity: android.app.Activity get() = currentActivity


    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val componentFactory = when (viewMode) {
            ViewMode.FULLSCREEN -> ::FullScreenCounter
            ViewMode.BANNER -> ::BannerCounter
            ViewMode.FOOTER -> ::FooterCounter
        }
        val timeCounterComponent = componentFactory(this)
        return timeCounterComponent.createView(ctx, parent)
    }
}
