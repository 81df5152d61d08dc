/*
 * Base for factories that turn one stored source object into a UI component chosen by the parent's
 * type. create routes list parents to createViewHolder, screen components to createItem, grouped
 * lists to createFallback, which defaults to createItem, and any other parent, null included, to
 * createForScreen. Subclasses override only the hooks they need. Unoverridden item and view-holder
 * hooks return null.
 */
package ui.itemfactory

import app.agenda.ListComponent
import app.component.BaseComponent
import app.component.EntityComponent
import app.entity5.EntryObject
import app.entity5.Query
import app.entity5.Screen
import app.event.list.BaseListItem
import app.screen.EntityScreenComponent
import app.screen.ScreenComponent
import app.session.ActivityNavigator
import app.ui.pager.GroupedListComponent
import biz.i20.campuzcore.ui.activity.screen.ScreenActivity

abstract class ScreenItemFactory(private val source: EntryObject<*, *>) {

    fun create(parent: BaseComponent?): BaseComponent? {
        // The first matching type check wins. Under a ListComponent parent the source must be a
        // Query, otherwise the cast throws ClassCastException.
        return when (parent) {
            is ListComponent -> createViewHolder(source as Query, parent)
            is ScreenComponent -> createItem(source, parent)
            is GroupedListComponent -> createFallback(source, parent)
            // Without a parent activity the current screen activity is used
            else -> createForScreen(source, parent?.getCurrentActivity2() ?: ActivityNavigator.getCurrentScreenActivity()!!)
        }
    }

    protected open fun createFallback(obj: EntryObject<*, *>, parent: BaseComponent?): BaseComponent? {
        return createItem(obj, parent)
    }

    fun createForScreen(obj: EntryObject<*, *>, screen: ScreenActivity): EntityScreenComponent? {
        // A source that is not a Screen yields null, so a screen component is built only for
        // screen entries.
        return if (obj is Screen) {
            createListItem(obj, screen)
        } else null
    }

    open fun createListItem(obj: Screen, screen: ScreenActivity): EntityScreenComponent {
        return EntityScreenComponent(obj, screen)
    }

    open fun createItem(obj: EntryObject<*, *>, parent: BaseComponent?): EntityComponent? {
        return null
    }

    open fun createViewHolder(obj: Query, parent: BaseComponent?): BaseListItem? {
        return null
    }

}
