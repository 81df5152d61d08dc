/*
 * Builds the two-tab pager for a section screen: an information tab and an events tab, each
 * holding a ScreenFragment. Their order depends on a per-entity permission check. The create
 * factory is the only path shown that builds one, and it sets the items right away.
 */
package app.news.section

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.booking.EventSummary
import app.permissions.PermissionChecker
import app.res.StringResources
import app.screen2.ScreenFragment
import app.section.PlaceEventsComponent
import ui.tabs.ComponentTab
import ui.tabs.TabPagerAdapter

class SectionTabsPagerAdapter(
        fm: FragmentManager) : TabPagerAdapter(fm) {

    companion object {

        /**
         * True when the entity allows the "showFirstActivityTabOnSectionScreen" function.
         */
        private fun showFirstTab(section: EventSummary): Boolean {
            return PermissionChecker.allowsFunction(section.entity,
                    "showFirstActivityTabOnSectionScreen")
        }

        fun create(
                section: EventSummary,
                ctx: Context,
                fm: FragmentManager): SectionTabsPagerAdapter {

            // Both tabs use the same section; each fragment is built from its own query, so each
            // tab loads its own content.
            val infoTab = ComponentTab(
                    title = ctx.getString(StringResources.component_place_entity_section_information),
                    fragment = ScreenFragment.factory
                            .create(SectionInfoItem.create(section)))
            val eventsTab = ComponentTab(
                    title = ctx.getString(StringResources.events_title),
                    fragment = ScreenFragment.factory
                            .create(PlaceEventsComponent.FACTORY.create(section)))
            // The events tab comes first when the section is configured so
            val list =
                    if (showFirstTab(section))
                        listOf(eventsTab, infoTab)
                    else listOf(infoTab, eventsTab)

            val adapter = SectionTabsPagerAdapter(fm)
            // List order is the tab order; for example, when the permission is granted, events is
            // the tab at index 0.
            adapter.setItems(list)
            return adapter
        }
    }
}
