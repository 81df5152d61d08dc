/*
 * Shows a list whose rows are menu items. When this list's parent is a PlainListComponent, each
 * row is a SeparateScreenMenuItem. Otherwise each row is a ChannelMenuItem backed by a
 * NavMenuItem, cached per entity id and reused across rebuilds. The list refreshes on changes in
 * user status, draws themed dividers, and hands grouping, row creation and decorations to a
 * GroupedListComponent.
 */
package app.list.ui

import android.content.Context
import android.util.SparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.agenda.ListComponent
import app.colors.ThemeManager
import app.component.BaseComponent
import app.entitytree.EntityTreeExpandStorage
import app.entity5.Entity
import app.entity5.Query
import app.event.list.BaseListItem
import app.json.DividerItemDecoration
import app.list.component.ListViewComponent
import app.menu.ChannelMenuItem
import app.menu.NavMenuItem
import app.menu.SeparateScreenMenuItem
import io.reactivex.Observable
import app.session.UserManager
import eventitems.EventItem

open class EntityListComponent(obj: Query, parent: BaseComponent?) :
    ListComponent(obj, parent) {

    /**
     * Read from the parent's object, defaulting to false with no parent or no flag. init copies it
     * onto this list's own query.
     */
    private val sleepBadgesOnStart =
        parent?.componentObject?.getBoolean("SLEEP_UPDATERS_ON_START") ?: false

    private val itemComponents = SparseArray<NavMenuItem>()

    init {
        obj.putBoolean("SLEEP_UPDATERS_ON_START", sleepBadgesOnStart)
    }

    override fun createRefreshSignal(): Observable<Unit> {
        // distinctUntilChanged keeps repeated equal statuses from triggering a refresh. Each
        // change is mapped to Unit as a bare signal.
        return Observable.merge(listOfNotNull(
            UserManager.instance.userStatusStream.distinctUntilChanged().map { Unit }))
    }

    override fun computeItemDecorations(ctx: Context, entities: List<Entity>): List<RecyclerView.ItemDecoration> {
        val sepColor =  ThemeManager.instance.getColor2(ThemeManager.ColorType.SEPARATE_BASE_COLOR)
        return listOf(DividerItemDecoration(LinearLayoutManager.VERTICAL, sepColor))
    }

    override fun createComponent(itemObj: Query): BaseListItem {
        var itemVm: NavMenuItem? = null
        // Mirrors the factory's choice: rows for a plain-list parent get a null view model.
        if (parentComponent !is PlainListComponent) {
            val entity = itemObj.entity
            // numericId is used as the SparseArray key when present, otherwise id.
            val id = entity.numericId ?: entity.id
            val navMenuItem = itemComponents[id]
            if (navMenuItem != null) {
                // A cached item is copied with its expansion state read fresh from
                // EntityTreeExpandStorage. An entity not seen before gets a new item, and either
                // one is stored for the next rebuild.
                itemVm =
                    navMenuItem.copy(isExpanded = EntityTreeExpandStorage().isExpanded(entity))
            }
            if (itemVm == null) {
                itemVm =
                    NavMenuItem.create(EventItem(entity))
            }
            itemComponents.put(id, itemVm)
        }
        return Factory.createItemComponent(itemObj, parentComponent, itemVm, sleepBadgesOnStart)
    }

    companion object Factory {

        fun createItemComponent(
            itemObj: Query, parent: BaseComponent?,
            outerVm: NavMenuItem? = null,
            sleepBadgeOnStart: Boolean = false
        ): BaseListItem {
            // For example, a parent of type PlainListComponent yields a SeparateScreenMenuItem and
            // ignores outerVm. Any other parent, or null, yields a ChannelMenuItem.
            val component: BaseListItem =
                if (parent is PlainListComponent) SeparateScreenMenuItem(
                    itemObj,
                    parent,
                    sleepBadgeOnStart
                ) else ChannelMenuItem(
                    itemObj, parent, outerVm, sleepBadgeOnStart
                )
            return component
        }
    }

    protected override fun createHowToListView(): ListViewComponent {
        // Passes this list's grouping, component mapping and decoration functions as references.
        return GroupedListComponent(this, ::groupDataEntity, ::mapEntitiesToComponents, ::computeItemDecorations)
    }
}
