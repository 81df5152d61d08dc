/*
 * Feeds a view pager with up to two group tabs, each pairing a screen fragment with a title. The
 * create factory decides which tabs exist from two permission checks and keeps a fixed order,
 * participants then activity. The adapter only reads its item list: titles and fragments come from
 * the item at each position. dispatchEvent passes events to every tab fragment.
 */
package group.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.agenda.ListComponent
import sort.SortFactory
import app.entity5.Entity
import app.paging.ListPagerAdapter
import app.permissions.PermissionChecker
import app.res.StringResources
import app.screen2.ScreenFragment
import app.section.PlaceEventsComponent
import app.attach.Event

class GroupPagerAdapter(private val context : Context, fm : FragmentManager) : ListPagerAdapter<GroupPagerAdapter.TabItem>(fm){

    override fun getPageTitle(position: Int): CharSequence {
        return itemAt(position).getTitle(context)
    }

    override fun getItem(position: Int): Fragment {
        return itemAt(position).fragment
    }

    /**
     * Lets GroupEntityFragment.onEvent reach the content of every tab.
     */
    fun dispatchEvent(eventObject: Event) {

        for (item in getItems()) {
            item.fragment.dispatchEvent(eventObject)
        }

    }

    /**
     * Holds its fragment from construction, so getItem returns the same fragment each time for a
     * given item.
     */
    abstract class TabItem(val fragment : ScreenFragment) {

        abstract fun getTitle(ctx: Context) : String

    }

    private class ParticipantsTab(fragment: ScreenFragment) : TabItem(fragment) {

        /**
         * Builds the group's user list, sorted by the "surName" field.
         */
        constructor(groupId : Int) : this(ScreenFragment.factory.create(
                ListComponent.createListEntity("groups/$groupId/users").apply { geoFilter =
                        SortFactory.byField("surName")
                }))

        override fun getTitle(ctx: Context): String {
            return ctx.getString(StringResources.group_screen_tab_participants)
        }

    }

    private class ActivityTab(fragment: ScreenFragment) : TabItem(fragment) {

        constructor(group : Entity) : this(ScreenFragment.factory.create(PlaceEventsComponent.FACTORY.create(group)))

        override fun getTitle(ctx: Context): String {
            return ctx.getString(StringResources.group_screen_tab_activity)
        }

    }

    companion object AdapterFactory {

        /**
         * Each tab depends on its own permission, giving zero, one or two items. If only the
         * activity tab is allowed, count is 1, so the fragment shows the pager without the tab
         * strip.
         */
        fun create(ctx : Context, group : Entity, fm : FragmentManager) : GroupPagerAdapter {

            val showUserTab = PermissionChecker.allowsFunction(group, "showUserTabOnGroup")
            val showActivityTab = PermissionChecker.allowsFunction(group, "showActivityTabOnGroup")

            val participantsTab = if (showUserTab) {
                ParticipantsTab(group.id)
            } else null

            val activityTab = if (showActivityTab) {
                ActivityTab(group)
            } else null

            val items = listOfNotNull(participantsTab, activityTab)

            return GroupPagerAdapter(ctx, fm).apply { setItems(items) }

        }

    }
}
