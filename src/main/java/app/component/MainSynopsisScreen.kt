/*
 * Main-screen variant of the synopsis list. It puts a header adapter ahead of the inherited main
 * and footer adapters and fills it with two lazily built items after the base view exists. The
 * base's overlay flag is replaced with a footer item. It loads through the factory's main list
 * manager and logs its own screen name.
 */
package app.component

import android.content.Context
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvents
import app.entity5.EntryObject
import ui.video.VideoListAdapter
import ads.banner.AdvertisingItem
import emptystate.EmptyDataAdapter
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.synopsis3.SynopsisListContract

/**
 * Отображение ленты синопсисов на главном экране
 */
class MainSynopsisScreen(component: EntryObject<*, *>, parent: BaseComponent?) : SynopsisListScreen(component, parent) {

    /**
     * Listed first in buildAdapterItems, so its items sit above the synopses.
     */
    private val headerItems = ItemAdapter<IItem<*>>()

    /**
     * Lazy, so it is built in createView. If createView never ran, onDestroy creates it just to
     * call refresh.
     */
    private val createButtonItem by lazy { AdvertisingItem(currentActivity2, this) }

    private val bannerItem by lazy { VideoListAdapter(this) }

    private val decorationItem by lazy { EmptyDataAdapter() }

    override val componentTag = "SCREEN_MAIN"

    override fun buildAdapterItems(): FastAdapter<IItem<*>> {
        // Order sets display order: header, synopses, footer. Unlike the base, no delete event
        // hook is attached.
        return FastAdapter.with(listOf(
                headerItems, mainItems, footerItems
        ))
    }

    override fun setProgressOverlayVisible(isVisible: Boolean) {
        // -1 means the item is not in the footer, so hiding skips the removal.
        val position = footerItems.getAdapterPosition(decorationItem)
        if (isVisible) {
            footerItems.add(decorationItem)
        } else if (position > -1) {
            footerItems.remove(position)
        }
    }

    override fun showProgress3(isVisible: Boolean) {
        // Uses the small page-progress item in place of the base's full-screen progress item.
        showFooterItem2(isVisible, pageProgressItem)
    }

    override fun showEmpty2(isVisible: Boolean) {
        showFooterItem2(isVisible, decorationItem)
    }

    override fun onEmptyAction() {
        // With no synopses loaded, a tap restarts loading; otherwise the base asks for the next
        // page.
        if (mainItems.adapterItemCount == 0) {
            reloadManager()
        } else {
            super.onEmptyAction()
        }
    }

    override fun trackScreen() {
        AnalyticsEvents.logEnterScreen("SCREEN_MAIN")
    }

    override fun createSynopsisManager(): SynopsisListContract {
        return SynopsisListContract.factory.createMain()
    }

    override fun onDestroy() {
        super.onDestroy()
        createButtonItem.refresh()
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        val view = super.createView(ctx, parent)
        // Added after the base has attached the adapter and started loading; refreshAll clears
        // only mainItems, so these stay.
        headerItems.add(createButtonItem)
        headerItems.add(bannerItem)
        return view
    }

    companion object

}
