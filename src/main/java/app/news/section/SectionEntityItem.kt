/*
 * Screen part for a section entity: a tab pager plus a header, a poll part and an options part
 * stacked in one container. The pager adapter is built at construction from an EventSummary of the
 * entity. It is wired to the inflated view once that view is ready.
 */
package app.news.section

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.booking.EventSummary
import app.component.ComponentContainer
import app.entity5.EntryObject
import app.event.header.SectionEntityHeader
import app.place.BaseSection
import app.poll.vote.EntityVotePart
import app.res.LayoutIds
import app.res.ResourceIds
import com.google.android.material.tabs.TabLayout

class SectionEntityItem(obj: EntryObject<*, *>,
        parentComponent: ComponentContainer?) : EntityVotePart(obj, parentComponent) {

    private val sectionSource = EventSummary(entity)
    /**
     * Uses the activity's support fragment manager, so the tab fragments belong to the activity.
     */
    private val pagerAdapter = SectionTabsPagerAdapter.create(
            sectionSource,
            currentActivity,
            currentActivity.supportFragmentManager)

    override fun createView(ctx: Context, parent: ViewGroup?): View {
        return LayoutInflater.from(ctx).inflate(
                LayoutIds.component_section_entity, parent, false)
    }

    override fun onViewReady(v: View) {
        super.onViewReady(v)
        // The tabs are linked before the adapter is set; with the library's default auto refresh
        // they fill in when the adapter arrives.
        v.findViewById<TabLayout>(ResourceIds.tabs).setupWithViewPager(
                v.findViewById(ResourceIds.pager))
        v.findViewById<ViewPager>(ResourceIds.pager).adapter = pagerAdapter
        // All three parts go into the same inner_content container, in this list order.
        listOf<BaseSection>(
                SectionEntityHeader(this),
                pollCorePart,
                entityOptionsPart).forEach {
            it.attachTo(v.findViewById(ResourceIds.inner_content))
        }
    }
}
