/*
 * Builds the pager adapter for a place screen: an information tab, an events tab and, when
 * permitted, a structure tab, each backed by a ScreenFragment made from a Query. Two permission
 * checks on the place's entity decide whether the structure tab exists and whether the events tab
 * comes first. The factory records where the structure tab landed, so the screen can open on it.
 */
package app.place.entity

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.label.LabelViewModel
import app.permissions.PermissionChecker
import app.place2.Venue
import app.res.StringResources
import app.screen2.ScreenFragment
import app.section.PlaceEventsComponent
import ui.tabs.ComponentTab
import ui.tabs.TabPagerAdapter

/**
 * Only createTabs builds instances; structurePosition is the structure tab's index, or -1 when
 * that tab is absent.
 */
class PlaceTabsAdapter private constructor(val structurePosition: Int, fm: FragmentManager) : TabPagerAdapter(fm)  {

    companion object PlaceTabsFactory {
        private fun shouldShowActivityTabFirst(place: Venue):Boolean {
            val entity = place.entity
            return PermissionChecker.allowsFunction(entity, "showFirstActivityTabOnPlaceScreen")
        }

        private fun shouldShowStructureTab(place: Venue) : Boolean {
            val entity = place.entity
            return PermissionChecker.allowsFunction(entity, "showStructureOnPlace")
        }

        fun createTabs(place: Venue, ctx: Context, fm : FragmentManager):PlaceTabsAdapter {

            var tabStructure:ComponentTab? = null

            if (shouldShowStructureTab(place)) {
                // Fragments are created up front for every included tab, not when a page is first
                // shown.
                tabStructure = ComponentTab(title = ctx.getString(StringResources.component_place_entity_section_structure), fragment = ScreenFragment.factory.createFragment(LabelViewModel.createQuery(place)))
            }
            val tabInformation = ComponentTab(title = ctx.getString(StringResources.component_place_entity_section_information), fragment = ScreenFragment.factory.createFragment(PlaceInformationSection.createSection(place)))

            val tabCalendar = ComponentTab(title = ctx.getString(StringResources.component_place_entity_section_events), fragment = ScreenFragment.factory.createFragment(PlaceEventsComponent.FACTORY.createQuery(place)))

            val showFirstActivityTab = shouldShowActivityTabFirst(place)

            val tabs:List<ComponentTab>

            // a missing structure tab is left out of the list
            if (showFirstActivityTab) {
                // Events first: with a structure tab the indices are events 0, structure 1,
                // information 2.
                tabs = listOfNotNull(tabCalendar, tabStructure, tabInformation)
            } else {
                tabs = listOfNotNull(tabInformation, tabStructure,  tabCalendar)
            }

            // indexOf(null) on a list without nulls gives -1; otherwise the structure tab sits at
            // 1 in either order, for example information 0, structure 1, events 2.
            val structurePosition = tabs.indexOf(tabStructure)
            val adapter = PlaceTabsAdapter(structurePosition, fm).apply {
                 setItems(tabs)
            }
            return adapter
        }
    }




}
