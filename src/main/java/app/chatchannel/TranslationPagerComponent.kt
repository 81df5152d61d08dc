/*
 * Inflates a tab strip and a ViewPager, then fills them with the broadcast's tabs. Callers run
 * createView, then bindView, and then add the view to their container themselves. bindView links
 * the tabs to the pager, builds the adapter with the activity's supportFragmentManager, hides the
 * tab strip when there is only one tab, and attaches a listener that sends tab-selection
 * analytics.
 */
package app.chatchannel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import analytics.PageTracker
import app.ui.base2.BaseScreenDelegate
import app.booking.Broadcast
import res.R
import app.view.ViewVisibility

class TranslationPagerComponent(
    private val translationComponent: TranslationFragment,
    private val translation: Broadcast
) : BaseScreenDelegate(translationComponent.currentActivity, null) {
    //region view
    override fun createView(context: Context, parent: ViewGroup?): View {
        // Inflated with attachToRoot set to false, so callers must add the returned view
        // themselves, as TranslationFragment does.
        return LayoutInflater.from(context).inflate(R.layout.translation_component_pager, parent, false)
    }

    override fun bindView(v: View) {
        val pagerTabs = v.findViewById<TabLayout>(R.id.tabs)
        val pagerView = v.findViewById<ViewPager>(R.id.pager).also {
            pagerTabs.setupWithViewPager(it)
        }
        val context = translationComponent.currentActivity
        // Keeps up to three pages on each side of the current one alive when the user switches
        // tabs.
        pagerView.offscreenPageLimit = 3
        //create adapter
        val adapter = TranslationPagerAdapter.createAdapter(translation, context, context.supportFragmentManager, translationComponent)
        pagerView.adapter = adapter
        // If only the info tab passes its checks, count is 1 and the tab strip is hidden.
        ViewVisibility.setVisible(pagerTabs, adapter.count > 1)
        pagerView.addOnPageChangeListener(PageChangeListener(adapter, this))
    }
    //endregion

    //region listener
    class PageChangeListener(
        private val adapter: TranslationPagerAdapter,
        private val component: TranslationPagerComponent
    ) : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //ignore
        }

        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageSelected(position: Int) {
            // Maps the position to a tab id. A position outside the list is ignored, and the fire
            // tab has no branch, so selecting it sends nothing.
            adapter.getItems().getOrNull(position)
                    ?.run { getId() }
                    ?.apply {
                        when (this) {
                            TranslationPagerAdapter.TAB_CHAT -> component.analytics?.trackTabSelected("chatTab", component.translation.itemId)
                            TranslationPagerAdapter.TAB_INFO -> component.analytics?.trackTabSelected("infoTab", component.translation.itemId)
                            TranslationPagerAdapter.TAB_QUESTION -> component.analytics?.trackTabSelected("questionTab", component.translation.itemId)
                            // Programs uses its own tracking call, while the other three send a
                            // tab name with the broadcast id.
                            TranslationPagerAdapter.TAB_PROGRAMS -> component.analytics?.trackProgramOpen(component.translation.itemId)
                        }
                    }
        }
    }
    //endregion

    //region analytics
    private val analytics = PageTracker.instance
    //endregion
}
