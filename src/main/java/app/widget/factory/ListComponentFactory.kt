/*
 * Picks the list component for a "list" query. The parent's class is checked first, then a fixed
 * series of boolean flags, then the grouping mode.
 */
package app.widget.factory

import app.agenda.CurrentEventsListComponent
import app.agenda.ListComponent
import app.component.BaseComponent
import app.component.HamburgerMenuScreen
import app.component.SynopsisListFragment
import app.entity5.Query
import app.entity5.getBoolean
import app.instance.ui.SaasMenuItemView
import app.list.ui.EntityListComponent
import app.news.NewsListComponent
import list.GroupedListComponent
import posters.PosterListFragment

object ListComponentFactory {

    /**
     * Under either menu parent, the flags and grouping are never read. The declared return type is
     * entitylist.EntityListComponent, while the menu branch builds the imported
     * app.list.ui.EntityListComponent.
     */
    fun createList(obj: Query, parent: BaseComponent?): entitylist.EntityListComponent = when (parent) {
        is HamburgerMenuScreen, is SaasMenuItemView -> EntityListComponent(obj, parent)
        else -> when {
            // The flags are tested in this order and the first true one wins. For example, a query
            // with both isCurrentEvents and isNewsList set gives CurrentEventsListComponent.
            obj.getBoolean("isCurrentEvents") -> CurrentEventsListComponent(obj, parent)
            obj.getBoolean("isPollList") -> GroupedListComponent(obj, parent)
            obj.getBoolean("isNewsList") -> NewsListComponent(obj, parent)
            obj.getBoolean("isPosterList") -> PosterListFragment(obj, parent)
            else -> {
                // Only "user" and "alphabet" group into SynopsisListFragment. Any other grouping
                // value gives the plain ListComponent.
                when (obj.getString("typeOfGrouping")) {
                    "user", "alphabet" -> SynopsisListFragment(obj, parent)
                    else -> ListComponent(obj, parent)
                }
            }
        }
    }
}
