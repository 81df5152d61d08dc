/*
 * Shows a titled points leaderboard split into category tabs. Once the view is ready, it links the
 * tab strip to the pager, sets the title, shows the shared content progress indicator and asks
 * UserPointsInteractor for tabs using the configured ratingLimit and categories. Results are
 * handled on the main thread, and the indicator is hidden when the request ends, whether it
 * succeeds or fails; errors go to the logger. Each tab list received gets a new pager adapter, and
 * events reaching the component are passed on to that adapter.
 */
package app.leaderboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.attach.Event
import app.component.BaseComponent
import app.component.ViewComponent
import app.entity5.EntryObject
import logging.Logger
import app.points.PointsFilter
import app.json.BadgeUtils
import app.res.R
import io.reactivex.android.schedulers.AndroidSchedulers
import app.view.setVisible
import com.google.android.material.tabs.TabLayout

/**
 *
 * Componente que muestra el ranking de puntos en pestañas por categoría.
 */
class LeaderBoardComponent(obj: EntryObject<*, *>, parent: BaseComponent?) : ViewComponent(obj, parent) {

    /**
     * Stays null until the first leaderboard arrives, so events that come earlier reach no pages.
     */
    private var pagerAdapter: LeaderBoardPagerAdapter? = null

    /**
     * Null keeps every leader; a number caps the length of each tab's list.
     */
    private val ratingLimit: Int? = obj.getIntOrNull("ratingLimit")
    private val name: String? = obj.getString("name")
    private val categories = PointsFilter.getCategoriesOrDefault(this)

    private fun onLeaderBoardDefined(list: List<LeaderBoardTab>) {
        val fm = currentActivity.supportFragmentManager
        pagerAdapter = LeaderBoardPagerAdapter.create(list, fm)
        view?.findViewById<ViewPager>(R.id.pager)?.adapter = pagerAdapter
        // With no tabs the pager is hidden, and the tab strip appears only for two or more tabs,
        // so a single category shows as a plain list.
        view?.findViewById<ViewPager>(R.id.pager)?.let {
            it.setVisible(list.isNotEmpty())
        }
        view?.findViewById<TabLayout>(R.id.tabs)?.let {
            it.setVisible(list.size > 1)
        }
    }

    override fun onEvent(eventObject: Event) {
        super.onEvent(eventObject)
        pagerAdapter?.broadcastEvent(eventObject)
    }

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(R.layout.component_leaderboard, parent, false)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)

        v.findViewById<TabLayout>(R.id.tabs).setupWithViewPager(v.findViewById(R.id.pager))
        v.findViewById<TextView>(R.id.title).text = name
        BadgeUtils.instance.showContentProgress()
        UserPointsInteractor().getLeaderBoard(ratingLimit,categories)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { BadgeUtils.instance.hideContentProgress() }
                .subscribe(this::onLeaderBoardDefined, Logger::e)
                .addToComposite()
    }

    companion object {

    }
}
